/*
 * Restores the saved order of launchable items and rewrites it as positions 0 to n-1, or, when
 * nothing is saved yet, stores the current order.
 */
package com.raltarex.launcher.controller.helper;

import com.raltarex.launcher.model.DexItemHolder;

public class DexOrderAdapter {
    public void applyDexOrder(DexItemHolder dexItemHolder, UpdatePreferenceHelper helper) {
        if (helper.isEmpty()) {
            helper.writeNewOrder(dexItemHolder.getLaunchable());
        } else {
            sort(dexItemHolder, helper);
            //apply after order
            helper.clear();
            helper.writeNewOrder(dexItemHolder.getLaunchable());
        }
    }

    private void sort(DexItemHolder dexItemHolder, UpdatePreferenceHelper helper) {
        if (dexItemHolder.hasLaunchable()) {
            helper.applyOrder(dexItemHolder.getLaunchable());
        }
    }
}
