/*
 * Keeps one process-wide analytics instance whose core tracker exists only when its configuration
 * passes validation. Under the class lock, configure releases and drops the current instance when
 * the new configuration differs from the tracker's, then creates one whenever there is no instance
 * or no tracker. Outside debug builds, getInstance creates an instance with null arguments when
 * none exists. The tracking methods forward to the tracker and catch the NullPointerException
 * raised when it is absent.
 */
package com.samsung.context.sdk.samsunganalytics;

import android.app.Application;
import android.os.Trace;

import com.samsung.context.sdk.samsunganalytics.internal.AnalyticsCore;
import com.samsung.context.sdk.samsunganalytics.internal.policy.PolicyUtils;
import com.samsung.context.sdk.samsunganalytics.internal.util.LogUtils;
import com.samsung.context.sdk.samsunganalytics.internal.util.Utils;

import java.util.Map;
import java.util.Set;

public class SamsungAnalytics {
    /**
     * Being volatile lets getInstance read it without the lock before the locked second check.
     */
    public static volatile SamsungAnalytics instance;

    public AnalyticsCore tracker = null;

    public SamsungAnalytics(Application app, AnalyticsConfig config) {
        // When validation fails, tracker stays null, so later calls land in the
        // NullPointerException handlers.
        if (PolicyUtils.isConfigurationValid(app, config)) {
            tracker = new AnalyticsCore(app, config);
        }
    }

    public static void configure(Application app, AnalyticsConfig config) {
        synchronized (SamsungAnalytics.class) {
            if (shouldReconfigure(app, config)) {
                instance.tracker.release();
                instance = null;
            } if (needsConfiguration()) {
                instance = new SamsungAnalytics(app, config);
            }
        }
    }

    public static SamsungAnalytics getInstance() {
        SamsungAnalytics result = instance;
        if (result == null) {
            Utils.reportError("call after setConfiguration() method");

            // In a debug build the field is returned as is, without creating an instance, so the
            // caller may get null.
            if (Utils.isDebugBuild()) {
                return instance;
            }

            synchronized (SamsungAnalytics.class) {
                if (instance == null) {
                    instance = new SamsungAnalytics(null, null);
                }
                result = instance;
            }
        }

        return result;
    }

    public static boolean needsConfiguration() {
        return instance == null || instance.tracker == null;
    }

    public static boolean shouldReconfigure(Application app, AnalyticsConfig config) {
        // With nothing configured there is nothing to release, and this also avoids dereferencing
        // a missing tracker.
        if (needsConfiguration()) return false;
        return Utils.hasConfigurationChanged(app.getApplicationContext(), instance.tracker.getConfiguration(), config);
    }

    public static void setConfiguration(Application application, Configuration configuration) {
        setConfiguration2(application, configuration.toAnalyticsConfig(application));
    }

    public static void setConfiguration2(Application application, AnalyticsConfig config){
        Trace.beginSection("SamsungAnalytics setConfiguration");
        configure(application, config);
        Trace.endSection();
    }

    public void trackLog(Map data) {
        try {
            tracker.recordLog(data);
        } catch (NullPointerException e) {
            LogUtils.logException(getClass(),e);
        }
    }

    public void registerSettingPref(Map<String, Set<String>> settingPref) {
        try {
            tracker.registerSettingPref(settingPref);
        } catch (NullPointerException e) {
            LogUtils.logException(getClass(), e);
        }
    }

    /**
     * Puts an uncaught-exception logger in front of the current default handler: the exception is
     * written to the log, then the previous handler runs.
     */
    public void enableUncaughtExceptionLogging() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            android.util.Log.e(LogUtils.TAG, "uncaught exception in " + thread.getName(), e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }

    public int sendLog(Map data){
        LogUtils.log( "sendLog");
        int result;

        try{
            // A NullPointerException, including one from a missing tracker, makes the result -100.
            result = tracker.sendLog(data);
        }catch (NullPointerException e) {
            // no tracker available
            result = -100;
        }

        return result;
    }

}
