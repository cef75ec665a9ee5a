/*
 * Launches the app behind a game-list item wrapped in a DexGameItemWrapper. startApplication
 * resolves the package's launch intent and marks it to reorder an existing activity to the front.
 * Game items get ActivityOptions, with launch bounds chosen from a version threshold, the
 * full-screen setting, the wrapper's isDex flag and, through applyOptionsNonTested, the target
 * activity's declared orientation. Their per-app volume is set from the mute setting before the
 * start; other items get volume 100 and a plain start.
 */
package com.raltarex.utils;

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

import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;
import com.samsung.android.game.gamehome.application.GameHomeApplication;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.utility.VolumeController;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.DeviceUtil;

public final class DexLauncherUtils {
    private static final String TAG = DexLauncherUtils.class.getSimpleName();

    private DexLauncherUtils() {
    }

    public static void startApplication(@NonNull Context context, @NonNull DexGameItemWrapper gameItemWrapper) {
        GameItem gameItem = gameItemWrapper.getGameItem();

        Log.d(TAG, "onItemClick: " + gameItem.getPackageName());

        // Item type 3 launches nothing; the branch only logs, and the method returns.
        if (gameItem.getItemType() == 3) {

            Log.d(TAG, "onClick: Add App");
        } else {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(gameItem.getPackageName());
            if (launchIntent == null) {
                // The new IllegalStateException is only passed to the log to record a stack trace;
                // nothing is thrown, and no activity is started.
                Log.e(TAG, "startApplication: can not start " + gameItem.getPackageName(), new IllegalStateException());

            } else {
                // bring an already running activity to the front
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                if (gameItem.isGame()) {
                    ActivityOptions options = ActivityOptions.makeBasic();
                    int sepVersion = DeviceUtil.getSepVersion(context);
                    int sepForceAspectRatio = sepVersion;
                    // Below 80200 the options stay basic and no launch bounds are set.
                    if (sepForceAspectRatio >= 80200) {
                        boolean gameFullScreen = SettingData.isGameFullScreenOn(context);
                        // setLaunchBounds needs API N, and the full-screen setting must also be
                        // on; otherwise the options carry no bounds.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && gameFullScreen) {
                            Log.d(TAG, "onItemClick: gameItemWrapper.isDex() " + gameItemWrapper.isDex());
                            if (gameItemWrapper.isDex()) {
                                options.setLaunchBounds(new Rect(0, 0, 0, 0));
                            } else {
                                applyOptionsNonTested(context, launchIntent, options);
                            }
                        }
                    }


                    int volume;
                    // The mute setting is read through the application context, not the caller's
                    // context: mute on gives volume 0, mute off gives 100.
                    boolean soundOn = !SettingData.isGameMuteOn(GameHomeApplication.mContext);
                    volume = soundOn ? 100 : 0;
                    VolumeController.setApplicationVolume(GameHomeApplication.mContext, gameItem.getPackageName(), volume);

                    context.startActivity(launchIntent, options.toBundle());
                } else {
                    // Non-game items always get volume 100, whatever the mute setting says.
                    VolumeController.setApplicationVolume(GameHomeApplication.mContext, gameItem.getPackageName(), 100);
                    context.startActivity(launchIntent);
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static void applyOptionsNonTested(Context context, Intent launchIntent, ActivityOptions options) {
        // resolveActivity may return null, which leaves activityInfo null and counts as
        // skipOrientation.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(launchIntent, 0);
        ActivityInfo activityInfo = (resolveInfo == null) ? null : resolveInfo.activityInfo;

        Log.d(TAG, "orientation = " + (activityInfo == null ? "null" : activityInfo.screenOrientation));

        // For example, an activity declaring landscape gives false and a zero rect, while an
        // unresolved, unspecified or nosensor activity gets the 546 by 972 window.
        boolean skipOrientation = activityInfo == null || activityInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || activityInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
        Log.d(TAG, "skipOrientation = " + skipOrientation);

        if (skipOrientation) {
            // fixed portrait-sized window
            options.setLaunchBounds(new Rect(0, 0, 546, 972));
        } else {
            options.setLaunchBounds(new Rect(0, 0, 0, 0));
        }
    }
}
