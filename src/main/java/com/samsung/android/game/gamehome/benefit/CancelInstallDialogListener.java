package com.samsung.android.game.gamehome.benefit;

import android.content.DialogInterface;

/**
 * The benefit tab's install prompt: cancel closes it.
 */
class CancelInstallDialogListener implements DialogInterface.OnClickListener {
    CancelInstallDialogListener(BenefitTabContentFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
