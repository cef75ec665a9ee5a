/*
 * Forwards a click to NonKrBannerFragment.forwardAllowAllClick when action is 0, and to
 * forwardRejectAllClick for any other value. The fragment and the action are fixed at
 * construction.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;

public final class PageActionClickListener implements View.OnClickListener {
    public final int action;
    public final NonKrBannerFragment fragment;

    public PageActionClickListener(NonKrBannerFragment fragment, int action) {
        this.action = action;
        this.fragment=fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                NonKrBannerFragment.forwardAllowAllClick(this.fragment, view);
                return;
            default:
                NonKrBannerFragment.forwardRejectAllClick(this.fragment, view);
        }
    }
}
