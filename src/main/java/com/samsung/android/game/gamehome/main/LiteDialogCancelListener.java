package com.samsung.android.game.gamehome.main;

import android.content.DialogInterface;

import com.samsung.android.game.common.data.SettingData;

/**
 * "Switch to the full version" declined: the lite version stays on, and storing it again records
 * the time, so the question waits another 72 hours.
 */
class LiteDialogCancelListener implements DialogInterface.OnClickListener {
    private final GameFragment fragment;

    LiteDialogCancelListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingData.setShowLiteVersion(fragment.appContext, true);
        dialog.dismiss();
    }
}
