package com.samsung.android.game.gamehome.welcome;

import android.content.DialogInterface;

import com.samsung.android.game.common.data.SettingData;

/**
 * The welcome screen's dialog buttons. Network dialog: 0 (OK) goes on, 1 (Cancel) closes the screen. "Use the lite
 * version?" dialog: 2 (OK) turns the lite version on and opens the main screen, 3 (Cancel) only closes the dialog.
 */
public class DialogButtonClickListener implements DialogInterface.OnClickListener {
    private final WelcomeActivity activity;
    private final int kind;

    public DialogButtonClickListener(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
                activity.finish();
                break;
            case 2:
                SettingData.setShowLiteVersion(activity.getApplicationContext(), true);
                activity.finishWelcome(true);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
