package com.samsung.android.game.gamehome.benefit;

import android.content.DialogInterface;

/**
 * The benefit tab's sign-in prompt: cancel closes it.
 */
class CancelLoginDialogListener implements DialogInterface.OnClickListener {
    CancelLoginDialogListener(BenefitTabContentFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
