// Stands in for com.asha.vrlib's MDDirection (360 renderer): the axis of a projection.
package com.asha.vrlib.common;

public enum MDDirection {
    VERTICAL
}
