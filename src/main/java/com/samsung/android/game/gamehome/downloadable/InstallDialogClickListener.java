package com.samsung.android.game.gamehome.downloadable;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The install dialog's buttons (StubCheckActivity): 0 installs the downloaded APK through the
 * platform installer, 1 cancels; either way the update screen closes.
 */
public class InstallDialogClickListener implements DialogInterface.OnClickListener {
    private final StubCheckActivity activity;
    private final String filePath;
    private final int button;

    public InstallDialogClickListener(StubCheckActivity activity, String filePath, int button) {
        this.activity = activity;
        this.filePath = filePath;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (button == 0) {
            activity.stubHelper.installApkNormally(activity, filePath);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
