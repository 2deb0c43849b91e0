/*
 * Immutable event carrying one message string that is set at construction.
 */
package com.TelroDor.VirtualIRAN.event;

public class EvMessage {
    private String Message;

    public EvMessage(String d) {
        Message = d;
    }

    public String GetMessage() {
        return Message;
    }
}
