/*
 * Opens the consent settings screen for a host activity, guarded by a static running flag so that
 * one request proceeds at a time. showSettings sets the flag, loads the CMP config, builds a job
 * queue and consent store, and lets CmpSettingConfigJob decide whether config and consent exist.
 * When they do and the activity is resumed, a wrapping activity is started: the TCF purposes
 * screen when config.enabled is true, the GCF preference center otherwise. The flag is cleared at
 * once on paths that show nothing and by the setting callback's onShow; a launched screen also
 * schedules DismissRunnable two seconds later.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.samsung.android.mas.ads.ConsentSettingActionListener;
import com.samsung.android.mas.internal.cmp.CmpConfig;
import com.samsung.android.mas.internal.cmp.CmpJobFactory;
import com.samsung.android.mas.internal.cmp.CmpJobQueue;
import com.samsung.android.mas.internal.cmp.ConsentStore;
import com.samsung.android.mas.internal.cmp.ConsentStoreFactory;
import com.samsung.android.mas.internal.configuration.CmpConfigFactory;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.MasLogger;


public final class CmpSettingUi {
    private static final String TAG = "CmpSettingUI";
    /**
     * Shared by all callers in the process; while it is true, showSettings returns without doing
     * anything.
     */
    private static boolean running = false;

    private static void resetRunning() {
        running = false;
    }

    private static void startConfigCheck(FragmentActivity activity,
                                          ConsentSettingActionListener settingListener) {
        Context context = activity.getApplicationContext();
        // Set before any loading starts, so a second showSettings is rejected even before the
        // config check completes.
        running = true;

        CmpConfig config = CmpConfigFactory.create(context);

        CmpJobQueue jobQueue = createConfigJob(context, config);

        ConsentStore consentStore = ConsentStoreFactory.createConsentStore(
                context, config.languageCode, config.enabled);
        CmpSettingConfigJob job = new CmpSettingConfigJob(jobQueue, context,
                consentStore);
        job.deliver(allLoaded -> showSettingsIfReady(activity, settingListener, config, allLoaded));
    }

    private static CmpJobQueue createConfigJob(Context context, CmpConfig config) {
        GcfConsentController controller = new GcfConsentController(context, config);
        // config.enabled picks the alternative job set. Both job sets receive the same
        // GcfConsentController, whose run reports a language change.
        return config.enabled ? CmpJobFactory.createCmpJobsAlt(
                context, config, controller) :
                CmpJobFactory.createCmpJobs(context, config, controller);
    }

    public static void showSettings(FragmentActivity activity,
                                    ConsentSettingActionListener settingListener) {
        if (running) {
            MasLogger.logDebug(TAG,
                    "CMP consent Config is already running or Setting is already showing");
            return;
        }
        startConfigCheck(activity, settingListener);
    }

    public static void showSettingsIfReady(FragmentActivity activity,
                                            ConsentSettingActionListener settingListener, CmpConfig config, boolean allLoaded) {
        handleConfigLoaded(activity, settingListener, config, allLoaded);
    }

    private static void handleConfigLoaded(FragmentActivity activity,
                                            ConsentSettingActionListener settingListener, CmpConfig config, boolean allLoaded) {
        MasLogger.logDebug(TAG, "Cmp consent Config load is completed");
        // A false result clears running at once, so a later showSettings can try again.
        if (allLoaded) {
            openSettings(activity, settingListener, config);
        } else {
            MasLogger.logDebug(TAG,
                    "Cmp consent setting can't be shown due to no config and consent");
            running = false;
        }
    }

    private static void openSettings(
            FragmentActivity activity,
            ConsentSettingActionListener settingListener,
            CmpConfig config) {

        ActionCallbacks callback = createSettingCallback(settingListener);

        // If the activity is not resumed, nothing opens and running is cleared. If it is resumed,
        // the screen starts, running is left set, and resetRunningDelayed posts DismissRunnable to
        // the main looper after 2000 ms.
        if (isSettingActivityResumed(activity)) {
            if (config.enabled) {
                showPurposesActivity(activity, callback);
            } else {
                openGcfSettings(activity, callback);
            }
            resetRunningDelayed();
        } else {
            resetRunning();
        }
    }

    private static void openGcfSettings(FragmentActivity activity, ActionCallbacks callback) {
        GcfPcWrappingActivity.setListener(callback);
        Intent intent = new Intent(activity, GcfPcWrappingActivity.class);
        activity.startActivity(intent);
    }

    private static void showPurposesActivity(FragmentActivity activity, ActionCallbacks callback) {
        // The callback is stored through the static setter before startActivity, and the intent
        // carries the extra targetFragment=showPurposes.
        TcfFragmentWrappingActivity.setListener(callback);
        Intent intent = new Intent(activity, TcfFragmentWrappingActivity.class);
        intent.putExtra("targetFragment", "showPurposes");
        activity.startActivity(intent);
    }

    private static ActionCallbacks createSettingCallback(final ConsentSettingActionListener listener) {
        return new ActionCallbacks() {
            @Override
            public void onShow() {
                MasLogger.logDebug(TAG, "onUIClosed");
                // Closing reports onSettingClosed and then clears running through reset, which
                // allows the next showSettings.
                listener.onSettingClosed();
                reset();
            }

            @Override
            public void onHide() {
                MasLogger.logDebug(TAG, "onServerUpdated");
                listener.onTcfValueUpdated();
            }

            // onReset changes nothing, so it neither notifies the listener nor clears running.
            @Override
            public void onReset() {
                // do nothing
            }
        };
    }

    private static boolean isSettingActivityResumed(FragmentActivity activity) {
        // This is the same RESUMED check as the popup path, so CREATED or STARTED returns false.
        Lifecycle.State currentState = ((LifecycleRegistry) activity.getLifecycle()).getCurrentState();
        boolean isResumed = currentState.isAtLeast(Lifecycle.State.RESUMED);
        if (isResumed) {
            DebugLog.logLong(TAG, "can ShowSetting");
        } else {
            MasLogger.logDebug(TAG, "cannot ShowSetting, activity is on " + currentState + " state");
        }
        return isResumed;
    }

    /**
     * Lets code outside this class clear running, as the setting callback does.
     */
    public static void reset() {
        running = false;
    }

    private static void resetRunningDelayed() {
        new Handler(Looper.getMainLooper()).postDelayed(new DismissRunnable(), 2000L);
    }

    /**
     * Clears running in the same way as reset.
     */
    public static void release() {
        resetRunning();
    }
}
