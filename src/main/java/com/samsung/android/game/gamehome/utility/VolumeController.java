/*
 * Sets per-app playback volume for game apps by uid through the sound-assistant manager, which
 * this code treats as supported on SDK N and newer. On older SDKs, setMediaVolumeToZero instead
 * zeroes the shared music stream. Package names are resolved to uids first, because the volume
 * call takes a uid.
 */
package com.samsung.android.game.gamehome.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.os.Build;

import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.media.SemSoundAssistantManager;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.util.List;

public class VolumeController {
    public static void setGamesSoundVolume(Context context, int volume) {
        List<GameItem> gameItems;
        SLog.d("to vol : " + volume);
        gameItems = GameItem.getNormalGameApps();
        if (gameItems != null) {
            for (GameItem item: gameItems) {
                int uid = PackageUtil.getApplicationUid(context, item.getPackageName());
                // -1 is treated as an unresolved uid, and that game is skipped.
                if (uid != -1) {
                    VolumeController.setApplicationVolume(context, uid, volume);
                }
            }
        }
    }

    private static boolean setApplicationVolume(Context context, int uid, int volume) {
        boolean result;
        try {
            // A new manager is created on every call; only IllegalArgumentException is caught and
            // reported as false, and other exceptions reach the caller.
            SemSoundAssistantManager soundAssistantManager = new SemSoundAssistantManager(context);
            soundAssistantManager.setApplicationVolume(uid, volume);
            result = true;
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    public static boolean isSupportApplicationVolumeControl(Context context) {
        // Depends only on the SDK level; the context argument is not read.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
    }

    public static void setApplicationVolume(Context context, String packageName, int volume) {
        if (isSupportApplicationVolumeControl(context)) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
                if (ai != null) {
                    SLog.d("set " +packageName+ " Volume to " + volume);
                    setApplicationVolume(context, ai.uid, volume);
                }
            } catch (Exception ex) {
                // Every exception is caught here, so a package that is not installed only produces
                // a printed stack trace.
                ex.printStackTrace();
            }
        }
        else {
            SLog.d("unsupport SDK version set " + packageName + " volume failed");
        }
    }

    public static void setMediaVolumeToZero(Context context) {
        int defaultVolume = 0;
        if(!VolumeController.isSupportApplicationVolumeControl(context)) {
            SLog.d("setMediaVolumeToZero is called.");
            AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            // Flags 0 change the music stream volume without showing the volume UI or playing a
            // sound.
            am.setStreamVolume(AudioManager.STREAM_MUSIC, defaultVolume, 0);
        }
    }
}
