/*
 * Routes a click on the confirm dialog's buttons to the fragment's confirm or cancel handler,
 * chosen by the action code fixed at construction; ConfirmDialogFragment passes 0 for confirm and
 * 1 for cancel.
 */
package com.samsung.android.mas.internal.dns.ui;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;
    public final ConfirmDialogFragment fragment;

    public DialogClickListener(ConfirmDialogFragment confirmDialogFragment, int action) {
        this.action = action;
        this.fragment = confirmDialogFragment;
    }

    // Action 0 confirms, any other action cancels.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConfirmDialogFragment.onConfirmClick(this.fragment, view);
                return;
            default:
                ConfirmDialogFragment.onCancelClick(this.fragment, view);
                return;
        }
    }
}
