package com.samsung.android.game.gamehome.main;

import android.content.DialogInterface;

import com.samsung.android.game.common.data.SettingData;

/**
 * "Switch to the full version" accepted: the lite version goes off and the main screen starts
 * again, now with the server's content.
 */
class LiteDialogOkListener implements DialogInterface.OnClickListener {
    private final GameFragment fragment;

    LiteDialogOkListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingData.setShowLiteVersion(fragment.appContext, false);
        if (fragment.activity != null) {
            fragment.activity.recreate();
        }
    }
}
