/*
 * Starts the app process. On creation it records whether the device is in DeX desktop mode,
 * configures Samsung Analytics, sets the static context, initializes ActiveAndroid with the game
 * data model classes, prepares CacheManager, registers an observer on the app-list content URI and
 * arms the alarm service. Later, when a configuration change flips desktop mode, it finishes and
 * removes the tasks that DeXUtil returns, judging the flip against the mode saved at the previous
 * check.
 */
package com.samsung.android.game.gamehome.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.activeandroid.ActiveAndroid;
import com.samsung.android.game.gamehome.GameAlarmManager;
import com.samsung.android.game.gamehome.data.history.GameHistory;
import com.samsung.android.game.gamehome.data.history.GameHistoryMonth;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.samsung.context.sdk.samsunganalytics.Configuration;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.DeXUtil;

import java.util.List;

public class GameHomeApplication extends Application {
    /**
     * Points at the application instance once onCreate has run; it is null before that.
     */
    public static Context mContext = null;
    /**
     * Desktop mode as of the last check, kept so onConfigurationChanged can detect a switch.
     */
    private boolean isDesktopMode;

    @Override
    public void onCreate() {
        SLog.e("GameHomeApplication");
        super.onCreate();
        isDesktopMode = DeXUtil.isDesktopMode(getResources().getConfiguration());

        SLog.e("GameHomeApplication onCreate");
        int versionCode = -1;
        String versionName = "";
        try {
            SLog.e("GameHomeApplication Version Code : " + versionCode);
            SLog.e("GameHomeApplication Version Name : " + versionName);

            String uiVersion = "0.1";
            SLog.e("GameHomeApplication UI Version : " + uiVersion);

            // Any exception from the analytics setup is caught and printed, so the database, cache
            // and alarm setup below still runs.
            SamsungAnalytics.setConfiguration(this, new Configuration()
                    .setTrackingId("000-000-0000000")
                    .enableAutoDeviceId()
                    .setVersion(uiVersion));

        } catch (Exception e) {
            e.printStackTrace();
        }

        mContext = this;
        com.activeandroid.Configuration.Builder builder = new com.activeandroid.Configuration.Builder(this);
        // ActiveAndroid maps only the model classes registered here, so a new model class has to
        // be added to this list.
        builder.addModelClasses(GameItem.class, GameInfoDatabase.class, GameHistory.class, GameHistoryMonth.class);
        ActiveAndroid.initialize(builder.create());

        CacheManager.init(getApplicationContext());

        registerContentObserver(mContext);

        GameAlarmManager.setAlarmService(mContext, true, getClass().getSimpleName());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    // Clears the live icon setting whenever the app list changes
    private void registerContentObserver(final Context context) {
        Uri uri = Uri.parse("content://com.samsung.android.game.gamehome.data/applist");
        // notifyForDescendants is false, so only changes reported on this exact URI fire. The
        // Handler is created on the thread running onCreate, and onChange is delivered there.
        context.getContentResolver().registerContentObserver(uri, false, new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                Settings.Secure.putString(context.getContentResolver(), "pref_setting_gamelauncher_liveicon", null);
            }
        });
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isNewModeDex = DeXUtil.isDesktopMode(newConfig);
        // Tasks are torn down only when the mode actually changes; other configuration changes,
        // such as rotation, leave them alone.
        if (isDesktopMode != isNewModeDex) {
            List<ActivityManager.AppTask> list = DeXUtil.getTask(this);
            if (null != list) {
                for (ActivityManager.AppTask appTask : list) {
                    appTask.finishAndRemoveTask();
                }
            }
        }
        // Updated on every call, so the next comparison uses the latest mode.
        isDesktopMode = isNewModeDex;
    }

}
