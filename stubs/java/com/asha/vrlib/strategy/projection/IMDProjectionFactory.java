// Stands in for com.asha.vrlib's IMDProjectionFactory (360 renderer): makes the projection of a custom mode.
package com.asha.vrlib.strategy.projection;

public interface IMDProjectionFactory {

    AbsProjectionStrategy createStrategy(int mode);
}
