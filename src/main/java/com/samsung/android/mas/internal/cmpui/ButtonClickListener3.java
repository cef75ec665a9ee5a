/*
 * Binds one KrBannerFragment to a click handler whose target is fixed at construction, so one
 * class can serve two buttons; the clicked View passes unchanged to the fragment's static
 * forwarding method.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;

/**
 * Routes a click by `index`: 0 confirms, and any other value allows all.
 */
public final class ButtonClickListener3 implements View.OnClickListener {
    public final int index;
    public final KrBannerFragment fragment;

    public ButtonClickListener3(KrBannerFragment krBannerFragment, int i) {
        this.index = i;
        this.fragment = krBannerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                KrBannerFragment.forwardConfirmClick(this.fragment, view);
                return;
            default:
                KrBannerFragment.forwardAllowAllClick(this.fragment, view);
                return;
        }
    }
}
