/*
 * Lets one listener class serve each of the banner dialog's option buttons by pairing the dialog
 * with a fixed index. Each click calls the matching static invoker with the clicked view.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;

// Binds a click to one of the host dialog's actions, chosen by index.
public final class OptionClickDispatcher implements View.OnClickListener {
    public final int index;
    public final CmpBannerDialogFragment target;

    public OptionClickDispatcher(CmpBannerDialogFragment target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int idx = this.index;
        CmpBannerDialogFragment t = this.target;
        // Indexes 0 to 2 are explicit, and any other value falls through to showing purposes.
        switch (idx) {
            case 0:  CmpBannerDialogFragment.invokeContinueWithoutAccepting(t, view); break;
            case 1:  CmpBannerDialogFragment.invokeVendorsList(t, view); break;
            case 2:  CmpBannerDialogFragment.invokeAcceptAll(t, view); break;
            default: CmpBannerDialogFragment.invokeShowPurposes(t, view); break;
        }
    }
}
