/*
 * Performs process-wide OM SDK setup once and caches the measurement JavaScript read from the
 * app's assets. initialize runs activation and then loads the script, and both steps skip work
 * that is already done, so it can be called for every new session. Activation fills shared static
 * state that sessions later use: the settings observer, lifecycle callbacks, UI mode and window
 * managers, display density, the application context holder and the foreground tracker.
 */
package com.samsung.android.mas.internal.measurement;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import com.google.android.gms.ads.internal.util.r0_2;
import com.samsung.android.mas.internal.utils.AssetReader;
import com.samsung.android.mas.utils.MasLogger;

import activation.OmSdkState;
import device.AppContext;
import observer.SettingsObserver;
import app.sessionmap.OmUtils;
import app.sessionmap.Validator;
import state.ActivationState;
import tracking.ActivityLifecycle;
import tracking.AppContextHolder;
import tracking.ForegroundCallbacks;
import tracking.ForegroundTracker;
import volume.VolumeCalculator;

public class OmSdk {

    /**
     * Read from the assets once and never cleared; stays null until loadScript runs.
     */
    private static String jsScript;

    /**
     * Activates the OM SDK once; later calls do nothing. After activation, the SDK can be used to
     * start OM SDK sessions.
     *
     * @param context any context; its application context is used
     */
    private static void activate(Context context) {
        MasLogger.logDebug("OmService", "Activate OM SDK 1.4.10-Exampleco");

        // The application context is used from here on, so the observer, receiver and holder below
        // do not keep a reference to an Activity.
        context = context.getApplicationContext();
        Validator.requireNonNull(context, "Application Context cannot be null");

        ActivationState activationState = OmSdkState.activationState;
        if (activationState.activated) {
            return;
        }
        // The flag is set before the rest of the setup, so a repeat call returns at the check
        // above even if a later step throws.
        activationState.activated = true;

        AppContext appContext = AppContext.get();
        VolumeCalculator volumeCalculator = new VolumeCalculator();
        Handler handler = new Handler();
        appContext.settingsObserver = new SettingsObserver(handler, context, volumeCalculator, appContext);

        // Lifecycle callbacks can only be registered when the application context is an
        // Application instance; otherwise they are skipped.
        boolean isApplication = context instanceof Application;
        if (isApplication) {
            ((Application) context).registerActivityLifecycleCallbacks(ActivityLifecycle.lifecycleCallbacks);
        }

        Validator.uiModeManager = (UiModeManager) context.getSystemService("uimode");
        OmUtils.density = context.getResources().getDisplayMetrics().density;
        OmUtils.windowManager = (WindowManager) context.getSystemService("window");

        IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
        context.registerReceiver(new r0_2(1), filter);

        AppContextHolder.INSTANCE.context = context.getApplicationContext();

        ForegroundTracker tracker = ForegroundTracker.INSTANCE;
        ForegroundCallbacks callbacks = tracker.callbacks;
        // Foreground tracking is set up only once per process.
        if (!tracker.initialized) {
            if (isApplication) {
                ((Application) context).registerActivityLifecycleCallbacks(callbacks);
            }
            callbacks.listener = tracker;
            callbacks.registered = true;
            // Start from the current foreground state of this process
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            // An importance of 100 counts as foreground, and the tracker copies the same value.
            callbacks.foreground = info.importance == 100;
            tracker.foreground = callbacks.foreground;
            tracker.initialized = true;
        }
    }

    public static String getJsScript() {
        // Returns an empty string rather than null while jsScript is still null.
        return jsScript != null ? jsScript : "";
    }

    public static void initialize(Context context) {
        activate(context);
        loadScript(context);
    }

    private static void loadScript(Context context) {
        if (jsScript == null) {
            jsScript = AssetReader.readAsset(context, "omsdk-v1.js");
        }
    }
}
