/*
 * Immutable event with one data-changed flag, fixed when it is constructed.
 */
package com.TelroDor.VirtualIRAN.event;

public class EvNotify {
    private boolean DataChange;

    public EvNotify(boolean d) {
        DataChange = d;
    }

    public boolean DataChange() {
        return DataChange;
    }
}
