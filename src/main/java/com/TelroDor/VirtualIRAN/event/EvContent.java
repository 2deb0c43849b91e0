/*
 * Immutable event carrying one flag, set at construction, saying whether data changed.
 */
package com.TelroDor.VirtualIRAN.event;

public class EvContent {
    private boolean DataChange;

    public EvContent(boolean d) {
        DataChange = d;
    }

    public boolean DataChange() {
        return DataChange;
    }
}
