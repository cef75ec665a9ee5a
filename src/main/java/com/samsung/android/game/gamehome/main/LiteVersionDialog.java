package com.samsung.android.game.gamehome.main;

import android.app.Activity;
import android.app.AlertDialog;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.gamehome.R;

/**
 * The lite version's question: what it lacks, and whether to switch to the full version (which
 * turns the lite version off and opens the main screen again).
 */
class LiteVersionDialog {
    private final Activity activity;

    LiteVersionDialog(Activity activity) {
        this.activity = activity;
    }

    void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.DREAM_GB_HEADER_SWITCH_TO_FULL_VERSION_OF_GAMING_HUB)
                .setMessage(R.string.DREAM_GB_BODY_IF_YOU_CONTINUE_TO_USE_GAMING_HUB_LITE_YOU_WONT_BE_ABLE_TO_CLAIM_GAME_COUPONS_AND_GAME_GIFT_PACKAGES_AND_YOU_MIGHT_MISS_NEW_GAME_RELEASES)
                .setPositiveButton(R.string.MIDS_GH_BUTTON_OK, (dialog, which) -> {
                    SettingData.setShowLiteVersion(activity, false);
                    activity.recreate();
                })
                .setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, null)
                .show();
    }
}
