/*
 * Single static entry point that opens the consent settings UI at most once at a time. show sets a
 * shared running flag, builds the config, job group and consent source, and loads asynchronously
 * through CmpSettingJob. When loading succeeds and the activity is still resumed, config.enabled
 * picks either the TCF purposes activity or the GCF activity, and a listener is handed over
 * through a static setter. The flag is cleared on load failure, on a non-resumed activity, 2000 ms
 * after a launch, when the UI reports closed, or through setRunning.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.samsung.android.mas.ads.ConsentSettingActionListener;
import com.samsung.android.mas.internal.cmp.CmpConfig;
import com.samsung.android.mas.internal.cmp.ConsentJobFactory;
import com.samsung.android.mas.internal.cmp.ConsentSource;
import com.samsung.android.mas.internal.cmp.ConsentSourceFactory;
import com.samsung.android.mas.internal.cmp.JobGroup;
import com.samsung.android.mas.internal.configuration.CmpConfigFactory;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;

public final class ConsentSettingLauncher {

    private static final String CMPSETTINGUI = "CmpSettingUI";
    /**
     * Process-wide guard. It stays true from show until one of the reset paths runs.
     */
    private static boolean settingRunning = false;

    public static void show(@NonNull FragmentActivity activity,
        @NonNull ConsentSettingActionListener consentSettingActionListener) {
        // A repeated call while the flag is set returns without notifying the listener.
        if (settingRunning) {
            Logger.debug(CMPSETTINGUI, "CMP consent Config is already running or Setting is already showing");
            return;
        }

        // The flag is set before the asynchronous load, so calls made while the config is still
        // loading are rejected too.
        settingRunning = true;
        Context context = activity.getApplicationContext();
        CmpConfig config = CmpConfigFactory.create(context);
        JobGroup jobs = createCmpController(context, config);
        ConsentSource consentSource = ConsentSourceFactory.create(context, config.languageCode, config.enabled);
        CmpSettingJob cmpSettingJob = new CmpSettingJob(jobs, context, consentSource);
        // The load result comes back through this callback; onConfigLoaded decides whether any UI
        // is shown.
        cmpSettingJob.load(success -> onConfigLoaded(activity, consentSettingActionListener, config, success));
    }

    private static void launchPurposesScreen(@NonNull FragmentActivity activity,
        @NonNull CmpUiListener listener) {
        // The listener goes through a static setter rather than the Intent, and it is set before
        // startActivity.
        TcfFragmentWrappingActivity.setListener(listener);
        Intent intent = new Intent(activity, TcfFragmentWrappingActivity.class);
        intent.putExtra("targetFragment", "showPurposes");
        activity.startActivity(intent);
    }

    private static void scheduleReset() {
        // releases the running flag after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(ConsentSettingLauncher::resetRunning, 2000);
    }

    private static void onConfigLoaded(@NonNull FragmentActivity activity,
        @NonNull ConsentSettingActionListener consentSettingActionListener, CmpConfig config,
        boolean success) {
        Logger.debug(CMPSETTINGUI, "Cmp consent Config load is completed");
        if (success) {
            showSettingUi(activity, consentSettingActionListener, config);
        } else {
            Logger.debug(CMPSETTINGUI, "Cmp consent setting can't be shown due to no config and consent");
            // On failure the flag is cleared at once so a later show can retry.
            settingRunning = false;
        }
    }

    @NonNull
    private static JobGroup createCmpController(Context context, CmpConfig config) {
        CmpUiConfig uiConfig = new CmpUiConfig(context, config);
        // The same config.enabled flag later chooses the purposes screen over the GCF screen in
        // showSettingUi, so the job type and the screen always match.
        if (config.enabled) {
            return ConsentJobFactory.createTcfJobs(context, config, uiConfig);
        } else {
            return ConsentJobFactory.createCmpJobs(context, config, uiConfig);
        }
    }

    private static void showSettingUi(@NonNull FragmentActivity activity,
        @NonNull ConsentSettingActionListener consentSettingActionListener, CmpConfig config) {
        CmpUiListener cmpUiListener = createUiCallback(consentSettingActionListener);
        // The load can finish after the activity has left the resumed state. Then nothing is
        // launched and the flag is cleared straight away.
        if (isActivityResumed(activity)) {
            if (config.enabled) {
                launchPurposesScreen(activity, cmpUiListener);
            } else {
                launchGcfScreen(activity, cmpUiListener);
            }
            // The reset is scheduled only after a successful launch.
            scheduleReset();
        } else {
            settingRunning = false;
        }
    }

    private static CmpUiListener createUiCallback(@NonNull ConsentSettingActionListener consentSettingActionListener) {
        return new CmpUiListener() {
            @Override
            public void onUiClosed() {
                Logger.debug(CMPSETTINGUI, "onUIClosed");
                consentSettingActionListener.onSettingClosed();
                // Closing clears the flag right away, which can happen before the 2000 ms timer
                // fires.
                setRunning(false);
            }

            @Override
            public void onUiDismissed() {
            }

            @Override
            public void onServerUpdated() {
                Logger.debug(CMPSETTINGUI, "onServerUpdated");
                // The server-update callback leaves the running flag as it is.
                consentSettingActionListener.onTcfValueUpdated();
            }
        };
    }

    private static void launchGcfScreen(@NonNull FragmentActivity activity,
        @NonNull CmpUiListener listener) {
        GcfPcWrappingActivity.setListener(listener);
        Intent intent = new Intent(activity, GcfPcWrappingActivity.class);
        activity.startActivity(intent);
    }

    private static boolean isActivityResumed(@NonNull FragmentActivity activity) {
        Lifecycle.State state = activity.getLifecycle().getCurrentState();
        // RESUMED is the highest lifecycle state, so only an activity that is currently resumed
        // passes.
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            EngLog.logInfo(CMPSETTINGUI, "can ShowSetting");
            return true;
        }
        Logger.debug(CMPSETTINGUI, "cannot ShowSetting, activity is on " + state + " state");

        return false;
    }

    private static void resetRunning() {
        settingRunning = false;
    }

    /**
     * Lets code outside this class set the shared guard directly, and the UI callback uses it to
     * clear the flag on close.
     */
    public static void setRunning(boolean running) {
        settingRunning = running;
    }
}
