package com.samsung.android.game.gamehome.benefit;

import android.content.DialogInterface;

import com.samsung.android.game.gamehome.main.GameLauncherUtil;

/**
 * The benefit tab's install prompt: starts the game's download; the chosen gift is claimed once
 * the game is installed.
 */
class InstallDialogListener implements DialogInterface.OnClickListener {
    private final BenefitTabContentFragment fragment;

    InstallDialogListener(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameLauncherUtil.installDirectly(fragment.context, fragment.tabPackage, fragment.tabTitle, fragment.gameIconUrl);
        fragment.pendingGiftAfterInstall = true;
        fragment.waitingForInstall = true;
    }
}
