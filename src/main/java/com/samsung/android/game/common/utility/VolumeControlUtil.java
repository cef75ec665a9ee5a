package com.samsung.android.game.common.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.samsung.android.media.SemSoundAssistantManager;

/**
 * Per-app volume through the platform's sound assistant (the old common library's form of
 * com.samsung.android.game.gamehome.utility.VolumeController).
 */
public final class VolumeControlUtil {

    private VolumeControlUtil() {
    }

    /** Per-app volume needs API 24 or later. */
    public static boolean isSupportApplicationVolumeControl() {
        return Build.VERSION.SDK_INT >= 24;
    }

    /**
     * Sets the package's volume (0 to 100). A package that is not installed, or a volume the
     * platform refuses, is only logged.
     */
    public static void setApplicationVolume(Context context, String packageName, int volume) {
        if (!isSupportApplicationVolumeControl()) {
            return;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            new SemSoundAssistantManager(context).setApplicationVolume(ai.uid, volume);
        } catch (Exception e) {
            LogUtil.e("setApplicationVolume " + packageName + " : " + e);
        }
    }
}
