package com.samsung.android.mas.internal.cmpui;

import android.view.View;
import android.widget.CheckBox;

/**
 * Routes a click by `index`: 0 goes to the personalized toggle, and any other value goes to the
 * third-party toggle. Both receive the same CheckBox.
 */
public final class CheckBoxClickListener implements View.OnClickListener {
    public final int index;
    public final KrBannerFragment fragment;
    public final CheckBox checkBox;

    public CheckBoxClickListener(KrBannerFragment krBannerFragment, CheckBox checkBox, int i) {
        this.index = i;
        this.fragment = krBannerFragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                KrBannerFragment.forwardPersonalizedToggle(this.fragment, this.checkBox, view);
                return;
            default:
                KrBannerFragment.forwardThirdPartyToggle(this.fragment, this.checkBox, view);
                return;
        }
    }
}
