package com.samsung.android.game.gamehome.benefit;

import android.content.DialogInterface;

/**
 * The benefit tab's sign-in prompt: opens the account sign-in; the fragment continues on its
 * result (4001).
 */
class LoginDialogListener implements DialogInterface.OnClickListener {
    private final BenefitTabContentFragment fragment;

    LoginDialogListener(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.accountHelper.requestToLoginSA(fragment);
    }
}
