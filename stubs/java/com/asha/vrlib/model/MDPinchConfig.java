// Stands in for com.asha.vrlib's MDPinchConfig (360 renderer): the pinch-zoom range.
package com.asha.vrlib.model;

public class MDPinchConfig {

    /**
     * Nothing reads these, while the library bounds pinch zoom by them.
     */
    private float min = 1f;
    private float max = 1f;
    private float defaultValue = 1f;

    public MDPinchConfig setMin(float min) {
        this.min = min;
        return this;
    }

    public MDPinchConfig setMax(float max) {
        this.max = max;
        return this;
    }

    public MDPinchConfig setDefaultValue(float defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }
}
