/*
 * Starts an installed app from a DexGameItemWrapper using the package manager's launch intent. For
 * games, ActivityOptions may carry launch bounds that depend on the device version, the
 * full-screen setting and whether the wrapper reports DeX. Game volume follows the mute setting.
 * Other apps start at volume 100 with no options. When no launch intent exists, the failure is
 * logged and nothing starts.
 */
package com.samsung.android.game.gamehome.dex.utils;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import android.util.Log;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.VolumeControlUtil;
import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;

public final class DexLauncherUtils {
    private static final String TAG = DexLauncherUtils.class.getSimpleName();

    private DexLauncherUtils() {
    }

    public static void startApplication(@NonNull Context context,
                                        @NonNull DexGameItemWrapper gameItemWrapper) {
        HomeItem gameItem = gameItemWrapper.getGameItem();
        Log.d(TAG, "onItemClick: " + gameItem.getPackageName());
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(gameItem.getPackageName());
        // getLaunchIntentForPackage gives null when the package has no launcher activity; the
        // exception is logged only to record a stack trace.
        if (intent == null) {
            Log.e(TAG, "startApplication: can not start "
                    + gameItem.getPackageName(), new IllegalStateException());
        } else {
            // Brings an already running instance of the activity to the front instead of stacking
            // a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            if (gameItem.isGame()) {
                ActivityOptions options = ActivityOptions.makeBasic();

                // Bounds are set only when getSepVersion() is at least 80200, full screen is on
                // and the API level is N or higher; otherwise the basic options carry no bounds.
                if (DeviceUtil.getSepVersion() >= 80200) {
                    if (SettingData.isGameFullScreenOn(context)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Log.d(TAG, "onItemClick: gameItemWrapper.isDex() "
                                    + gameItemWrapper.isDex());
                            if (gameItemWrapper.isDex()) {
                                options.setLaunchBounds(new Rect(0, 0, 0, 0));
                            } else {
                                applyOptionsNonTested(context, intent, options);
                            }
                        }
                    }
                }

                // Volume is 0 when game mute is on, otherwise 100.
                VolumeControlUtil.setApplicationVolume(context,
                        gameItem.getPackageName(), SettingData.isGameMuteOn(context) ? 0 : 100);
                context.startActivity(intent, options.toBundle());
            } else {
                VolumeControlUtil.setApplicationVolume(context, gameItem.getPackageName(), 100);
                context.startActivity(intent);
            }

        }
    }

    /**
     * Picks launch bounds from the resolved activity's declared orientation: 546 by 972 when it
     * cannot be resolved or declares NOSENSOR or UNSPECIFIED, otherwise an all-zero Rect.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private static void applyOptionsNonTested(Context context, Intent intent, ActivityOptions options) {
        ResolveInfo rInfo = context.getPackageManager().resolveActivity(intent, 0);
        ActivityInfo activityInfo = rInfo == null ? null : rInfo.activityInfo;
        Log.d(TAG, "orientation = "
                + (activityInfo == null ? "null" : activityInfo.screenOrientation));

        // Example: an activity with no declared orientation reports UNSPECIFIED, so
        // skipOrientation is true; a landscape-locked one gives false.
        boolean skipOrientation =
                !((activityInfo != null && activityInfo.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_NOSENSOR) && (activityInfo != null && activityInfo.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));

        Log.d(TAG, "skipOrientation = " + skipOrientation);
        if (skipOrientation) {
            options.setLaunchBounds(new Rect(0, 0, 546, 972));
        } else {
            options.setLaunchBounds(new Rect(0, 0, 0, 0));
        }
    }
}
