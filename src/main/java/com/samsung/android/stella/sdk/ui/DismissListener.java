/*
 * Runs one of three follow-ups when a dialog is dismissed, chosen by the action code; target is
 * cast to the type that code expects, so a mismatch throws.
 */
package com.samsung.android.stella.sdk.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.samsung.android.game.gamehome.app.main.curation.youtube.YoutubePlayerFragment;
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataFragment;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public final Object target;

    public DismissListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Activity activity;
        switch (action) {
            case 0:
                // Action 0 forwards the dismissed dialog to the maintenance notice activity's
                // handler.
                StellaMaintenanceNoticeActivity.onNoticeDismissed((StellaMaintenanceNoticeActivity) target, dialog);
                break;
            case 1:
                ErasePersonalDataFragment fragment = (ErasePersonalDataFragment) target;
                // Marks the erase fragment's dialog as no longer showing, so the view model state
                // matches the screen.
                fragment.getViewModel().dialogShowing = false;
                break;
            default:
                YoutubePlayerFragment youtubePlayerFragment = (YoutubePlayerFragment) target;
                activity = youtubePlayerFragment.getActivity();
                // Any other action finishes the hosting activity; getActivity is null once the
                // fragment is detached, and then nothing happens.
                if (activity != null) {
                    activity.finish();
                }
                break;
        }
    }
}
