/*
 * Background service that watches an activity whose simple class name is NCGSDKActivity and drives
 * a TimeController countdown around that activity's lifecycle. Broadcasts registered in onCreate
 * either finish the activity or start a countdown with a given number of seconds. Application-wide
 * lifecycle callbacks hide the countdown on pause and show it again on resume. When the activity
 * is destroyed without having saved state, the callbacks call CloudGameManager.update. The
 * receiver and the callbacks share mActivity, the two flags and the controller, and onDestroy
 * releases both registrations.
 */
package com.samsung.android.game.gamehome.service;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.foundmore.CloudGameManager;
import com.samsung.android.game.gamehome.foundmore.TimeController;

public class GameHomeService extends Service {
    private static final String TAG = "GameHomeService";
    private Context mContext;
    /**
     * This is set when the watched activity is created. On destruction it is cleared only if it is
     * the same instance, so a later instance stored here is not cleared when an older one is
     * destroyed.
     */
    private Activity mActivity;
    private boolean mIsOnPause;
    /**
     * This becomes true once the activity saves its state after the last resume.
     * onActivityDestroyed reads it to decide whether to call CloudGameManager.update.
     */
    private boolean mIsSaveInstanceState;

    private TimeController mTimeController;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i("GameHomeService onReceive = " + action);
            if ("com.samsung.android.game.action.close.cloud.game".equals(action)) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            } else if ("com.samsung.android.game.action.cloud.game.count_down".equals(action)) {
                // A missing extra gives 0 seconds. Each count-down broadcast replaces
                // mTimeController with a new instance.
                int remainSecond = intent.getIntExtra("cloud_game_remaining_time", 0);
                mTimeController = new TimeController(mContext, remainSecond);
            }
        }
    };

    /**
     * Every callback compares only the simple class name, so any activity in the application with
     * that name, whatever its package, is treated as the watched one.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            if (activity.getClass().getSimpleName().equals("NCGSDKActivity")) {
                LogUtil.i("GameHomeService NCGSDKActivity >> onActivityCreated");
                mActivity = activity;
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            if (activity.getClass().getSimpleName().equals("NCGSDKActivity")) {
                LogUtil.i("GameHomeService NCGSDKActivity >> onActivityStarted");
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            if (activity.getClass().getSimpleName().equals("NCGSDKActivity")) {
                LogUtil.i("GameHomeService NCGSDKActivity >> onActivityResumed");
                // The countdown is shown again only when onActivityPaused has set mIsOnPause, so
                // each hide is paired with a show.
                if (mIsOnPause && mTimeController != null) {
                    mTimeController.show();
                }
                mIsOnPause = false;
                mIsSaveInstanceState = false;
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            if (activity.getClass().getSimpleName().equals("NCGSDKActivity")) {
                LogUtil.i("GameHomeService NCGSDKActivity >> onActivityPaused");
                // This flag is what lets the next onActivityResumed know it should show the
                // countdown again.
                mIsOnPause = true;
                if (mTimeController != null) {
                    mTimeController.hide();
                }
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            if (activity.getClass().getSimpleName().equals("NCGSDKActivity")) {
                LogUtil.i("GameHomeService onActivityStopped " + activity.getClass());
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            if (activity.getClass().getSimpleName().equals("NCGSDKActivity")) {
                LogUtil.i("GameHomeService onActivitySaveInstanceState " + activity.getClass());
                mIsSaveInstanceState = true;
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (activity.getClass().getSimpleName().equals("NCGSDKActivity")) {
                LogUtil.i("GameHomeService onActivityDestroyed " + activity.getClass());
                // CloudGameManager.update runs only when no save-state callback came after the
                // last resume. Both paths then reset the flag for the next instance.
                if (!mIsSaveInstanceState) {
                    CloudGameManager.getInstance().update();
                }
                mIsSaveInstanceState = false;
                if (mActivity == activity) {
                    mActivity = null;
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means binding to this service gives no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("GameHomeService onCreate()");
        mContext = getApplicationContext();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.android.game.action.cloud.game.count_down");
        intentFilter.addAction("com.samsung.android.game.action.close.cloud.game");
        // The receiver is registered here and unregistered in onDestroy. These two calls, and the
        // lifecycle callback pair, must stay matched, or the registrations outlive the service.
        registerReceiver(mReceiver, intentFilter);

        getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i("GameHomeService onStartCommand() :: startId=" + startId);

        // Returns whatever restart mode the base Service gives.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        LogUtil.i("GameHomeService onDestroy()");
        // Ends any running countdown before unregistering, so no controller is left active after
        // the service stops.
        if (mTimeController != null) {
            mTimeController.finish();
        }
        unregisterReceiver(mReceiver);
        getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        super.onDestroy();
    }
}
