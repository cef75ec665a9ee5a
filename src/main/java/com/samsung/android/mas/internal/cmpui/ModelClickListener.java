/*
 * Routes clicks on the fragment's buttons to a static VendorListFragment forwarder, passing the
 * fragment and the clicked view.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;

// Dispatches a button click to the fragment, chosen by index.
public final class ModelClickListener implements View.OnClickListener {
    public final int index;
    public final VendorListFragment target;

    public ModelClickListener(VendorListFragment target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int idx = this.index;
        VendorListFragment t = this.target;
        // 0 rejects, and every other index, not just 1, accepts.
        switch (idx) {
            case 0:  VendorListFragment.forwardRejectClick(t, view); break;
            default: VendorListFragment.forwardAcceptClick(t, view); break;
        }
    }
}
