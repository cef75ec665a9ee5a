/*
 * Routes observer updates to a VendorListFragment. Kind 0 forwards a vendor list, kind 1 forwards
 * a purpose list, and any other kind unboxes a Boolean.
 */
package com.samsung.android.mas.internal.cmpui;

import androidx.lifecycle.Observer;

import java.util.List;

public final class CmpValueCallback implements Observer<Object> {
    public final int kind;
    public final VendorListFragment target;

    public CmpValueCallback(final VendorListFragment owner, final int id) {
        this.kind = id;
        this.target = owner;
    }

    @Override
    public final void onChanged(final Object data) {
        switch (kind) {
            case 0:
                VendorListFragment.forwardShowVendors(target, (List) data);
                break;
            case 1:
                VendorListFragment.forwardShowPurposes(target, (List) data);
                break;
            default:
                // Unboxing throws NullPointerException if data is null, and a non-Boolean value
                // throws ClassCastException.
                boolean hasData = (Boolean) data;
                VendorListFragment.forwardObserveData(target, hasData);
                break;
        }
    }
}
