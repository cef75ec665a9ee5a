/*
 * Decides whether to show a consent banner over a host activity, and which one, then wires the
 * banner's callbacks to the app's ConsentPopupActionListener. showPopup first handles two cases
 * that close without any UI: CCPA eligibility and an existing group consent. It then checks that
 * the host is still alive and hands off to postShowPopup. The banner opens at once if the activity
 * is resumed; otherwise one attempt is posted to the main looper through CmpDispatchRunnable and
 * runShowPopup. The banner chosen depends on TCF support in the ad configuration and, without it,
 * on the Korean region check.
 */
package com.samsung.android.mas.internal.cmpui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.samsung.android.mas.ads.ConsentPopupActionListener;
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.MasLogger;

public final class CmpPopupUi {
    private static final String TAG = "CmpPopupUI";

    private static boolean isUiEnabled() {
        return AdConfigLoader.getInstance().isTcfSupported();
    }

    private static boolean isActivityResumed(FragmentActivity activity) {
        // The state comes from the activity's lifecycle. For example, STARTED fails
        // isAtLeast(RESUMED) and returns false, while RESUMED passes.
        Lifecycle.State currentState = ((LifecycleRegistry) activity.getLifecycle()).getCurrentState();
        boolean isResumed = currentState.isAtLeast(Lifecycle.State.RESUMED);
        if (isResumed) {
            DebugLog.logLong(TAG, "can ShowPopup");
        } else {
            MasLogger.logDebug(TAG, "cannot ShowPopup, activity is on " + currentState + " state");
        }
        return isResumed;
    }

    private static void showPopupByConfig(FragmentActivity activity, ActionCallbacks listener) {
        if (isUiEnabled()) {
            showLegacyPopup(activity, listener);
        } else {
            showRoutedPopup(activity, listener);
        }
    }

    private static void showRoutedPopup(FragmentActivity activity, ActionCallbacks listener) {
        if (RegionChecker.isKoreanRegion()) {
            BannerLauncher.showGcfKrBanner(activity, listener);
        } else {
            BannerLauncher.showGcfNonKrBanner(activity, listener);
        }
    }

    private static void showLegacyPopup(FragmentActivity activity, ActionCallbacks listener) {
        BannerLauncher.showTcfBanner(activity, listener);
    }

    private static boolean isHostAlive(FragmentActivity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void showPopup(FragmentActivity activity, ConsentPopupActionListener popupListener, boolean isAppClosing) {
        Context context = activity.getApplicationContext();
        // The CCPA path and the already-consented path both report onPopupClosed(false)
        // synchronously and show nothing; the CCPA path also saves default GCF consent through
        // GcfConsentHelper.
        if (CcpaEligibility.isEligibleForCcpa(context)) {
            GcfConsentHelper.applyGcfDefault(context, true, true);
            MasLogger.logDebug(TAG, "GCF default-on applied");
            popupListener.onPopupClosed(false);
            return;
        }

        if (CmpUiGate.canShow(context)) {
            CmpConfigPreferences.setShowBanner(context, false);
            MasLogger.logDebug(TAG, "GCF group consent already exists, skipping pop-up");
            popupListener.onPopupClosed(false);
            return;
        }

        // A finishing or destroyed host returns without calling the listener, so the caller gets
        // no close callback in this case.
        if (!isHostAlive(activity)) {
            MasLogger.logDebug(TAG, "Host activity is destroyed or finishing, cannot show Popup");
            return;
        }

        postShowPopup(activity, popupListener, isAppClosing);
    }

    private static void postShowPopup(FragmentActivity activity, ConsentPopupActionListener popupListener, boolean isAppClosing) {
        final ActionCallbacks callback = createPopupCallback(activity, popupListener, isAppClosing);
        Handler handler = new Handler(Looper.getMainLooper());
        // The posted retry runs once. If the activity is still not resumed at that point,
        // showPopupFromCallback does nothing and the listener is never notified.
        if (isActivityResumed(activity)) {
            showPopupByConfig(activity, callback);
        } else {
            // Retry once the main looper has processed pending lifecycle events
            handler.post(new CmpDispatchRunnable(0, activity, callback));
        }
    }

    private static void showPopupFromCallback(FragmentActivity activity, ActionCallbacks callback) {
        if (isActivityResumed(activity)) {
            showPopupByConfig(activity, callback);
        }
    }

    public static ActionCallbacks createPopupCallback(
            final FragmentActivity activity,
            final ConsentPopupActionListener popupListener,
            final boolean isAppClosing) {
        // onShow reports a close with false and onHide forwards a TCF value update. onReset
        // reports a close with true and, only when isAppClosing was set, also calls
        // onApplicationClosing before closing the host.
        return new ActionCallbacks() {
            @Override
            public void onShow() {
                MasLogger.logDebug(TAG, "onUIClosed");
                popupListener.onPopupClosed(false);
            }

            @Override
            public void onHide() {
                MasLogger.logDebug(TAG, "onServerUpdated");
                popupListener.onTcfValueUpdated();
            }

            @Override
            public void onReset() {
                MasLogger.logDebug(TAG, "onUIBackPressed");
                popupListener.onPopupClosed(true);
                if (isAppClosing) {
                    MasLogger.logDebug(TAG, "onApplicationClosing");
                    popupListener.onApplicationClosing();
                    CmpPopupUi.finishHostApp(activity);
                }
            }
        };
    }

    private static void closeHostApp(Activity activity) {
        // finishAffinity finishes this activity and all activities below it in the current task
        // that share its affinity.
        activity.finishAffinity();
    }

    public static void runShowPopup(FragmentActivity activity, ActionCallbacks callback) {
        showPopupFromCallback(activity, callback);
    }

    public static void finishHostApp(Activity activity) {
        closeHostApp(activity);
    }
}
