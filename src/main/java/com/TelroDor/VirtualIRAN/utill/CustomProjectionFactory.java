/*
 * Adds one custom projection mode to the VR library's projection factory mechanism.
 */
package com.TelroDor.VirtualIRAN.utill;

import com.asha.vrlib.common.MDDirection;
import com.asha.vrlib.strategy.projection.AbsProjectionStrategy;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;
import com.asha.vrlib.strategy.projection.MultiFishEyeProjection;

public class CustomProjectionFactory implements IMDProjectionFactory {

    @Override
    public AbsProjectionStrategy createStrategy(int mode) {
        // Only mode 9611 builds a vertical MultiFishEyeProjection with the fixed 0.745f argument;
        // any other mode yields null.
        switch (mode) {
            // custom vertical multi fish-eye projection mode
            case 9611:
                return new MultiFishEyeProjection(0.745f, MDDirection.VERTICAL);
        }
        return null;
    }
}
