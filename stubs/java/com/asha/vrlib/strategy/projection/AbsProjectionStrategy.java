// Stands in for com.asha.vrlib's AbsProjectionStrategy (360 renderer): the base of a projection.
package com.asha.vrlib.strategy.projection;

public abstract class AbsProjectionStrategy {
}
