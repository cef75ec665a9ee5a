/*
 * Shows the consent popup over a host FragmentActivity and routes the user's answers back to a
 * ConsentPopupActionListener. show turns away a host that is finishing or destroyed. createAndShow
 * then builds the callback and shows the popup at once if the host is resumed; otherwise it
 * retries once from the main looper. showPopupView picks the screen: the TCF banner when the ad
 * config allows CMP ads, otherwise a Korean or non-Korean banner by region. The callback turns UI
 * events into listener calls and, on back press, can finish the host and the activities below it
 * with the same affinity.
 */
package com.samsung.android.mas.internal.cmpui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.samsung.android.mas.ads.ConsentPopupActionListener;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;

public final class CmpPopupLauncher {

    /**
     * A finishing or destroyed host gets no popup, and this path makes no listener call.
     */
    public static void show(final FragmentActivity activity,
                            final ConsentPopupActionListener consentPopupActionListener, final boolean closeAppTrigger) {
        if (!isHostActive(activity)) {
            Logger.debug("CmpPopupUI", "Host activity is destroyed or finishing, cannot show Popup");
            return;
        }
        createAndShow(activity, consentPopupActionListener, closeAppTrigger);
    }

    private static void createAndShow(final FragmentActivity activity,
                                      final ConsentPopupActionListener consentPopupActionListener,
                                      final boolean closeAppTrigger) {
        final CmpUiListener callback = createPopupCallback(activity, consentPopupActionListener, closeAppTrigger);
        final Handler handler = new Handler(Looper.getMainLooper());

        // A host that is not yet resumed, for example one still in STARTED during onStart, gets
        // one more chance after the pending main-thread messages run. If it is still not resumed
        // then, the popup is dropped and the listener is not told.
        if (canShowPopup(activity)) {
            showPopupView(activity, callback);
        } else {
            // Try once more from the main looper; shown only if the activity is resumed by then
            handler.post(() -> showIfResumed(activity, callback));
        }
    }

    private static void showIfResumed(final FragmentActivity activity, final CmpUiListener callback) {
        if (canShowPopup(activity)) {
            showPopupView(activity, callback);
        }
    }

    private static boolean isPopupEnabled() {
        return AdConfigLoader.getInstance().isCmpAdAllowed();
    }

    private static boolean canShowPopup(FragmentActivity activity) {
        final Lifecycle.State state = activity.getLifecycle().getCurrentState();
        // RESUMED is the highest lifecycle state, so isAtLeast passes only in RESUMED. STARTED,
        // CREATED and DESTROYED hosts all fail, which also covers a host destroyed before the
        // posted retry runs.
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            EngLog.logChunked("CmpPopupUI", "can ShowPopup");
            return true;
        } else {
            Logger.debug("CmpPopupUI", "cannot ShowPopup, activity is on " + state +
                    " state");
            return false;
        }
    }

    private static boolean isHostActive(FragmentActivity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    private static void showPopupUi(final FragmentActivity activity, final CmpUiListener callback) {
        if (RegionUtils.isKoreanRegion()) {
            BannerLauncher.showKrBanner(activity, callback);
        } else {
            BannerLauncher.showNonKrBanner(activity, callback);
        }
    }

    private static void showPopupView(final FragmentActivity activity, final CmpUiListener callback) {
        // isCmpAdAllowed is read each time a popup is shown, and it alone decides between the TCF
        // banner and the region-specific banners.
        if (isPopupEnabled()) {
            showPopupFragment(activity, callback);
        } else {
            showPopupUi(activity, callback);
        }
    }

    public static CmpUiListener createPopupCallback(final FragmentActivity activity,
                                                    final ConsentPopupActionListener
                                                            consentPopupActionListener, final boolean closeAppTrigger) {
        return new CmpUiListener() {
            private void handleBackPressed() {
                Logger.debug("CmpPopupUI", "onUIBackPressed");
                // A back press reports onPopupClosed(true), while onUiClosed reports false, so the
                // listener can tell the two ways of closing apart.
                consentPopupActionListener.onPopupClosed(true);
                // With closeAppTrigger set, the listener hears onApplicationClosing before
                // finishAffinity finishes this activity and those below it with the same affinity.
                if (closeAppTrigger) {
                    Logger.debug("CmpPopupUI", "onApplicationClosing");
                    consentPopupActionListener.onApplicationClosing();
                    closeApp(activity);
                }
            }

            @Override
            public void onUiClosed() {
                Logger.debug("CmpPopupUI", "onUIClosed");
                consentPopupActionListener.onPopupClosed(false);
            }

            @Override
            public void onServerUpdated() {
                Logger.debug("CmpPopupUI", "onServerUpdated");
                consentPopupActionListener.onTcfValueUpdated();
            }

            @Override
            public void onUiBackPressed() {
                handleBackPressed();
            }
        };
    }

    private static void finishAffinity(Activity activity) {
        activity.finishAffinity();
    }

    private static void showPopupFragment(FragmentActivity activity, CmpUiListener cmpUiListener) {
        BannerLauncher.showTcfBanner(activity, cmpUiListener);
    }

    public static void closeApp(Activity activity) {
        finishAffinity(activity);
    }
}
