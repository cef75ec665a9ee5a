/*
 * Hands a dialog key event to one of two owner handlers, chosen by the index given at
 * construction, and returns that handler's result as the consumed flag. Index 0 treats the owner
 * as a ConsentBaseDialog; any other value treats it as a CmpBannerDialogFragment.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class ConsentKeyListener implements DialogInterface.OnKeyListener {
    public ConsentKeyListener(GcfBannerFragment ownerFragment, int index) {
        this.action = index;
        this.owner = ownerFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        int action = this.action;
        GcfBannerFragment owner = this.owner;
        switch (action) {
            // Both casts throw ClassCastException unless the owner really is that type, so the
            // index must match the owner's class.
            case 0: return ConsentBaseDialog.dispatchDialogKey((ConsentBaseDialog) owner, dialog, keyCode, event);
            default: return CmpBannerDialogFragment.invokeDialogKey((CmpBannerDialogFragment) owner, dialog, keyCode, event);
        }
    }

    public final int action;
    public final GcfBannerFragment owner;
}
