package com.samsung.android.mas.ads;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.cmpui.CmpPopupUi;
import com.samsung.android.mas.internal.cmpui.CmpSettingUi;
import com.samsung.android.mas.internal.configuration.ConfigListener;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.dns.ui.DnsSettingLauncher;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.DebugLogOverlay;
import com.samsung.android.mas.utils.DevLogPrefs;
import com.samsung.android.mas.utils.DevLogger;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.TestModePrefs;

/**
 * Class MobileAdService provides methods to handle consent
 */
public final class MobileAdService extends ConsentService {

    /**
     * Initialize MobileAdService
     *
     * @param context          context is an Context to get the application context.
     * @param adKeyContainer   passed in the keys required to initialize.
     * @param gcfV4ConsentInfo GCF V4 consent info
     */
    public static void initialize(Context context, final AdKeyContainer adKeyContainer,
                                  final GcfV4ConsentInfo gcfV4ConsentInfo) {
        MasLogger.logInfo("MobileAdService", "initialized called...SDK version - 8.7.1");
        // The whole argument check runs before any global state is touched, so a call that throws
        // here leaves keys, consent and configuration as they were.
        if (context == null || adKeyContainer == null || !adKeyContainer.isAllKeyValid()) {
            MasLogger.logDebug(
                    "MobileAdService",
                    "Failed to initialize. AccessKey, ClientKey, CmpDomainId or CmpGroupDomainId not valid"
            );
            throw new IllegalArgumentException("Some parameters are null or empty");
        }

        // This is reached only when a caller passes null explicitly, because the two-argument
        // overload builds an info whenever context is non-null.
        if (gcfV4ConsentInfo == null) {
            MasLogger.logDebug("MobileAdService", "Failed to initialize. GcfV4ConsentInfo is null");
            throw new IllegalArgumentException("Some parameters are null or empty");
        }

        // Keys are installed before the consent info is applied and before configuration is
        // requested.
        adKeyContainer.validateKeys();

        // Region and consent validity are recorded before the configuration request is sent.
        setGcfV4ConsentInfo(gcfV4ConsentInfo);

        final Context appContext = context.getApplicationContext();
        AdConfigLoader.getInstance().initialize(appContext);
        // With a null listener, the result of this configuration request is not reported to the
        // caller.
        AdConfigLoader.getInstance().loadConfig(appContext, null);

        // Dev logging follows the stored preference on every initialize, so a false preference
        // switches it off again.
        DevLogger.setEnabled(DevLogPrefs.isDevLogEnabled(appContext));

        // This only enables the overlay. A false flag leaves the overlay in its current state.
        if (TestModePrefs.getAdRequestLogFlag(appContext)) {
            DebugLogOverlay.getInstance().enable(appContext);
        }
    }

    /**
     * Initialize MobileAdService with a disabled gcfV4ConsentInfo.
     *
     * @param context         context is an Context to get the application context.
     * @param adKeyContainer  passed in the keys required to initialize.
     */
    public static void initialize(Context context, final AdKeyContainer adKeyContainer) {
        // With a null context the info stays null, but the three-argument overload then throws on
        // the null context first.
        GcfV4ConsentInfo gcfV4ConsentInfo = null;
        if (context != null) {
            gcfV4ConsentInfo = new GcfV4ConsentInfo(context, false);
        }
        initialize(context, adKeyContainer, gcfV4ConsentInfo);
    }

    private MobileAdService() {
    }

    // returns true to show popup if the service supported in country
    private static boolean isConsentPopupNeeded(final Context context) {
        // The popup is needed when TCF or GCF is supported and the stored show-banner flag is set.
        return isCmpPopupRequired(context) || isGcfPopupRequired(context);
    }

    private static boolean isCmpPopupRequired(final Context context) {
        return AdConfigLoader.getInstance().isTcfSupported()
                && CmpConfigPreferences.isShowBanner(context);
    }

    private static boolean isGcfPopupRequired(final Context context) {
        return AdConfigLoader.getInstance().isGcfSupported()
                && CmpConfigPreferences.isShowBanner(context);
    }

    /**
     * Check consent popup required before request consent status
     *
     * @param context for checking consent popup required or not.
     * @return true if consent popup required, false if consent popup does not required.
     */
    public static boolean shouldShowConsentPopup(Context context) {
        return isConsentPopupNeeded(context);
    }

    /**
     * Gets details link for PA.
     *
     * @param context Application context
     * @return java.lang.String
     */
    public static String getKrPaDetailsUrl(ContextWrapper context) {
        return getKrPaDetailsLink(context);
    }

    /**
     * Gets details link for TP.
     *
     * @param context Application context
     * @return java.lang.String
     */
    public static String getKrTpDetailsUrl(ContextWrapper context) {
        return getKrTpDetailsLink(context);
    }

    public static boolean isInitialized() {
        return AdConfigLoader.getInstance().isInitialized();
    }

    /**
     * Loads configuration and checks whether consent status is required
     * The result can be returned as {@code ConsentPopupRequiredListener} callback.
     *
     * @param context  for requesting consent status
     * @param listener for consent status
     */
    public static void requestConsentStatus(Context context, final ConsentPopupRequiredListener listener) {
        MasLogger.logDebug("MobileAdService", "requestConsentStatus...");

        if (context == null || listener == null) {
            MasLogger.logError("MobileAdService", "Failed to requestConsentStatus");
            throw new IllegalArgumentException("Some parameters are null");
        }

        final Context appContext = context.getApplicationContext();
        AdConfigLoader.getInstance().initialize(appContext);
        // The configuration result arrives through this callback, and each outcome calls exactly
        // one listener method.
        AdConfigLoader.getInstance().loadConfig(appContext, new ConfigListener() {
            @Override
            public void onConfigSupported() {
                DebugLog.logLong("MobileAdService",
                                 "request AdConfig, onConfigSupported consent supported");
                // The standard popup takes precedence over the GCF v4 popup. This check uses the
                // caller's context, while the GCF check uses the application context.
                if (shouldShowConsentPopup(context)) {
                    listener.onConsentPopupRequired();
                } else if (isGcfConsentNeeded(appContext)) {
                    listener.onConsentGcfV4PopupRequired();
                } else {
                    listener.onConsentPopupNotRequired();
                }
            }

            @Override
            public void onConfigNotSupported() {
                MasLogger.logError("MobileAdService", "Failed to requestConsentStatus");
                listener.onFailedToGetConsentStatus();
            }
        });
    }

    /**
     * Displays Consent Setting UI.
     * The result can be returned as {@code ConsentSettingActionListener} callback.
     *
     * @param activity FragmentActivity for creating popup window
     * @param listener for handling result
     */
    public static void showCmpConsentSetting(FragmentActivity activity, final ConsentSettingActionListener listener) {
        MasLogger.logDebug("MobileAdService", "showCmpConsentSetting...");

        if (activity == null || listener == null) {
            MasLogger.logError("MobileAdService", "Failed to showCmpConsentSetting");
            throw new IllegalArgumentException("Some parameters are null");
        }

        // When the setting is not supported, this only logs and never calls the listener.
        if (shouldShowCmpConsentSetting(activity)) {
            CmpSettingUi.showSettings(activity, listener);
        } else {
            MasLogger.logError("MobileAdService", "Failed to showCmpConsentSetting, shouldShowCmpConsentSetting is false.");
        }
    }

    /**
     * Displays Consent Popup UI.
     * The result can be returned as {@code ConsentPopupActionListener} callback.
     *
     * @param activity FragmentActivity for creating popup window
     * @param listener for handling result
     */
    public static void showConsentPopup(FragmentActivity activity, final ConsentPopupActionListener listener) {
        MasLogger.logDebug("MobileAdService", "showConsentPopup...");
        // In a GCF country the popup does not close the app; in any other country it does.
        final boolean isGcf = getGcfCountry() != null;
        showConsentPopupInternal(activity, listener, !isGcf);
    }

    /**
     * Displays Consent Popup UI.
     * The back button and outside touch action would not finish app.
     * The result can be returned as {@code ConsentPopupActionListener} callback.
     *
     * @param activity FragmentActivity for creating popup window
     * @param listener for handling result
     */
    public static void showConsentPopupWithoutAppClosed(FragmentActivity activity,
                                                        final ConsentPopupActionListener listener) {
        MasLogger.logDebug("MobileAdService", "showConsentPopupWithoutAppClosed...");
        showConsentPopupInternal(activity, listener, false);
    }

    private static void showConsentPopupInternal(FragmentActivity activity, ConsentPopupActionListener listener,
                                                 boolean closeAppOnAction) {
        if (activity == null || listener == null) {
            MasLogger.logError("MobileAdService", "Failed to showConsentPopup");
            throw new IllegalArgumentException("Some parameters are null or empty");
        }

        // This uses isChild alone, unlike ConsentService.isUserChild, which also requires the age
        // to have been set.
        if (UserAge.isChild()) {
            // error code reported for child users
            listener.onError(1);
        } else if (CmpConfigPreferences.isShowBanner(activity.getApplicationContext())) {
            CmpPopupUi.showPopup(activity, listener, closeAppOnAction);
        } else {
            MasLogger.logError("MobileAdService", "Failed to showConsentPopup, inner shouldShowConsentPopup is false.");
            // When no banner is due, the listener still receives onPopupClosed(false), so each
            // call ends in exactly one callback.
            listener.onPopupClosed(false);
        }
    }

    /**
     * Displays DNS Setting UI.
     * The result can be returned as {@code DnsSettingActionListener} callback.
     *
     * @param activity FragmentActivity for creating popup window
     * @param listener for handling result
     */
    public static void showDnsSetting(FragmentActivity activity, final DnsSettingActionListener listener) {
        MasLogger.logDebug("MobileAdService", "show showDnsSetting...");

        if (activity == null || listener == null) {
            MasLogger.logError("MobileAdService", "Failed to showDnsSetting");
            throw new IllegalArgumentException("Parameter activity or listener is null");
        }
        // Unlike the consent popup, an unsupported DNS setting leaves the listener uncalled.
        if (shouldShowDnsSetting(activity.getApplicationContext())) {
            DnsSettingLauncher.launch(activity, listener);
        } else {
            MasLogger.logError("MobileAdService", "Failed to showDnsSetting, shouldShowDnsSetting is false.");
        }
    }
}
