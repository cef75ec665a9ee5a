/*
 * Base for banner dialogs. It carries a CmpUiListener that subclasses in this package can read,
 * and each subclass must define onBannerDismissed.
 */
package com.samsung.android.mas.internal.cmpui;

import androidx.fragment.app.DialogFragment;

public abstract class BannerFragment extends DialogFragment {
    CmpUiListener listener = null;

    public void setListener(CmpUiListener listener) {
        this.listener = listener;
    }

    public abstract void onBannerDismissed();
}
