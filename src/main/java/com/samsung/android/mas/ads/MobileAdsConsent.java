package com.samsung.android.mas.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.cmpui.CmpPopupUi;
import com.samsung.android.mas.internal.configuration.ConfigListener;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.dns.CzadvJob;
import com.samsung.android.mas.internal.dns.DnsConfigState;
import com.samsung.android.mas.internal.dns.DnsJob;
import com.samsung.android.mas.internal.dns.DnsValueHolder;
import com.samsung.android.mas.internal.dns.Job;
import com.samsung.android.mas.internal.dns.JobChain;
import com.samsung.android.mas.internal.dns.JobState;
import com.samsung.android.mas.internal.dns.ResetDnsValueJob;
import com.samsung.android.mas.internal.dns.SaAccessTokenJob;
import com.samsung.android.mas.internal.euconsent.EuConsentInfo;
import com.samsung.android.mas.internal.gcfconsent.GcfConsentInfo;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.MasLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static-only entry point for consent and DNS requests; the private constructor keeps it
 * uninstantiable. Results reach the caller only through the listener interfaces declared below.
 */
public final class MobileAdsConsent extends ConsentService {

    private MobileAdsConsent() {
        // Prevent others from instantiating.
    }

    /**
     * The checks run in a fixed order and the first match wins: the banner flag, then the GCF V4
     * popup, then an actual value. When both TCF and GCF are required, TCF is reported because it
     * is tested first.
     */
    private static void dispatchConsentResult(Context context, final ConsentRequiredListener listener) {
        boolean shouldShowBanner = CmpConfigPreferences.isShowBanner(context);
        DebugLog.logLong("MobileAdsConsent", "sendConsentPopupResult, shouldShowBanner : " + shouldShowBanner);
        if (shouldShowBanner) {
            listener.onConsentPopupRequired();
            return;
        }

        // Reached only when no banner is due, so a pending banner always hides the GCF V4 popup
        // request.
        if (isGcfConsentNeeded(context)) {
            listener.onConsentGcfV4PopupRequired();
            return;
        }

        // Any case where TCF is not required falls to the GCF value here; requestConsentInfo only
        // gets here after confirming that TCF or GCF is required.
        if (AdConfigLoader.getInstance().isTcfSupported()) {
            listener.onSuccessToGetTcfValue(new TcfConsentValueForClient(new EuConsentInfo.EuConsentBuilder().build(context)));
        } else {
            listener.onSuccessToGetGcfValue(new GcfConsentValueForClient(new GcfConsentInfo.GcfConsentBuilder().build(context, getGcfCountry())));
        }
    }

    private static void dispatchGcfSettingClosed(final ConsentSettingActionWithValueListener listener, final FragmentActivity activity) {
        listener.onGcfSettingClosed(new GcfConsentValueForClient(new GcfConsentInfo.GcfConsentBuilder().build(activity.getApplicationContext(), getGcfCountry())));
    }

    /**
     * Runs the DNS job list as one chain and reports once when the chain completes.
     */
    private static void dispatchDnsResult(Context context, final DnsInfoListener listener) {
        List<Job> jobs = createDnsProviders(context);
        new JobChain(jobs).start(new JobChain.ChainCallback() {

            // Exactly one of the two listener methods is called. Success is judged by whether
            // DnsValueHolder holds a value, not by the JobState passed to onComplete.
            private static void notifyDnsValue(DnsInfoListener listener) {
                boolean hasDnsValue = DnsValueHolder.getInstance().hasDnsValue();
                if (hasDnsValue) {
                    boolean isDnsOn = DnsValueHolder.getInstance().isDnsEnabled();
                    DebugLog.logLong("MobileAdsConsent", "onDnsValueReceived() called, isDnsOn=" + isDnsOn);
                    listener.onDnsValueReceived(isDnsOn);
                } else {
                    DebugLog.logError("MobileAdsConsent", "onDnsValueFailedToReceive() called");
                    listener.onDnsValueFailedToReceive();
                }
            }

            @Override
            public void onComplete(JobState jobState) {
                // The chain may finish on any thread; posting to the main looper means the
                // listener always runs on the main thread for this path.
                Handler handler = new Handler(Looper.getMainLooper());
                // Send result to listener in main thread.
                handler.post(() -> notifyDnsValue(listener));
            }
        });
    }

    private static boolean isDnsSettingRequired(Context context) {
        return shouldShowDnsSetting(context);
    }

    /**
     * List order is run order. ResetDnsValueJob comes first in both variants. SaAccessTokenJob
     * goes before CzadvJob only when DnsConfigState has no access token yet, giving four jobs
     * instead of three.
     */
    private static List<Job> createDnsProviders(Context context){
        List<Job> jobs = new ArrayList<>();
        if (DnsConfigState.getInstance().hasAccessToken()) {
            // Access token is already available
            Collections.addAll(jobs,
                    new ResetDnsValueJob(),
                    new CzadvJob(context),
                    new DnsJob(context));
        } else {
            // Access token has to be fetched first
            Collections.addAll(jobs,
                    new ResetDnsValueJob(),
                    new SaAccessTokenJob(context),
                    new CzadvJob(context),
                    new DnsJob(context));
        }

        return jobs;
    }

    /**
     * Delivers the current GCF consent value to the given
     * {@link ConsentSettingActionWithValueListener} as a closed GCF setting.
     */
    public static void notifyGcfSettingClosed(ConsentSettingActionWithValueListener listener, FragmentActivity activity) {
        dispatchGcfSettingClosed(listener, activity);
    }

    /**
     * Skips the configuration fetch and the TCF/GCF check done by requestConsentInfo, and
     * dispatches straight from the current stored state.
     */
    public static void notifyConsentRequired(Context context, ConsentRequiredListener listener) {
        dispatchConsentResult(context, listener);
    }

    /**
     * This method initializes SDK for CMP service.
     * @param adKeys the keys required for CMP popup.
     * @param gcfV4ConsentInfo GCF V4 consent information, must not be null.
     */
    public static void initialize(AdKeyContainer adKeys, GcfV4ConsentInfo gcfV4ConsentInfo) {
        MasLogger.logDebug("MobileAdsConsent","initialize... SDK version - 8.7.1");
        // Rejects null keys, or keys failing isAllKeyValid, before anything is stored. Both
        // failure paths throw the same message, so only the log tells them apart.
        if (adKeys == null || !adKeys.isAllKeyValid()) {
            MasLogger.logDebug("MobileAdsConsent","Failed to initialize. AccessKey, ClientKey, CmpDomainId or CmpGroupDomainId not valid");
            throw new IllegalArgumentException("Some parameters are null or empty");
        }

        if (gcfV4ConsentInfo == null) {
            MasLogger.logDebug("MobileAdsConsent","Failed to initialize. GcfV4ConsentInfo is null");
            throw new IllegalArgumentException("Some parameters are null or empty");
        }

        // Runs only after both checks pass, so a rejected call leaves the previous GCF V4 info in
        // place.
        adKeys.validateKeys();
        setGcfV4ConsentInfo(gcfV4ConsentInfo);
    }

    /**
     * This method will check if consent is required for the current country (user location). If true, the result will be passed via
     * {@link ConsentRequiredListener#onConsentPopupRequired()},
     * {@link ConsentRequiredListener#onConsentGcfV4PopupRequired()},
     * {@link ConsentRequiredListener#onSuccessToGetTcfValue(TcfConsentValueForClient)} or
     * {@link ConsentRequiredListener#onSuccessToGetGcfValue(GcfConsentValueForClient)},
     * otherwise {@link ConsentRequiredListener#onConsentNotRequiredCountry()} will be called.
     * If the configuration is not supported, {@link ConsentRequiredListener#onFailedToGetConsentValue()} is called.
     *
     * @param listener the listener will be called with the result.
     */
    public static void requestConsentInfo(Context context, ConsentRequiredListener listener) {
        MasLogger.logDebug("MobileAdsConsent","requestConsentInfo...");
        if (context == null || listener == null) {
            MasLogger.logError("MobileAdsConsent","Failed to requestConsentInfo");
            throw new IllegalArgumentException("Some parameters are null");
        }
        // Only the application context is used from here on, so the asynchronous configuration
        // callback does not hold the caller's Activity.
        Context appContext = context.getApplicationContext();
        AdConfigLoader.getInstance().initialize(appContext);
        AdConfigLoader.getInstance().loadConfig(appContext, new ConfigListener() {
            @Override
            public void onConfigSupported() {
                DebugLog.logLong("MobileAdsConsent","requestConsentInfo, onConfigSupported consent supported");
                // Neither framework being required means the country needs no consent; this is the
                // only path to onConsentNotRequiredCountry.
                if (!AdConfigLoader.getInstance().isTcfSupported() && !AdConfigLoader.getInstance().isGcfSupported()) {
                    listener.onConsentNotRequiredCountry();
                } else {
                    MobileAdsConsent.notifyConsentRequired(appContext, listener);
                }
            }

            @Override
            public void onConfigNotSupported() {
                MasLogger.logDebug("MobileAdsConsent","requestConsentInfo, onConfigNotSupported");
                listener.onFailedToGetConsentValue();
            }
        });
    }

    /**
     * This method will check if DNS setting is required. If required,
     * the DNS value is requested and delivered to the listener.
     * @param listener the listener will be called with the result.
     */
    public static void requestDnsInfo(Context context, DnsInfoListener listener) {
        MasLogger.logDebug("MobileAdsConsent","requestDnsInfo...");
        if (context == null || listener == null) {
            MasLogger.logError("MobileAdsConsent","Failed to requestDnsInfo because context or dnsInfoListener is null");
            throw new IllegalArgumentException("Some parameters are null");
        }
        Context appContext = context.getApplicationContext();
        // When DNS setting is not required, the listener is called synchronously on the caller's
        // thread; otherwise the result arrives later on the main thread.
        if (isDnsSettingRequired(appContext)) {
            dispatchDnsResult(appContext, listener);
        } else {
            DebugLog.logLong("MobileAdsConsent","onDnsValueNotRequired()");
            listener.onDnsValueNotRequired();
        }
    }

    /**
     * This method will show the consent popup for the user and return response via the
     * {@link ConsentPopupActionWithValueListener#onGcfPopupClosed(GcfConsentValueForClient)}
     * method or {@link ConsentPopupActionWithValueListener#onTcfPopupClosed(TcfConsentValueForClient)}
     * method.
     *
     * Before calling this method, it is desirable to perform {@link #requestConsentInfo(Context, ConsentRequiredListener)}
     * to check if showing the consent UI is allowed or not.
     *
     * @param activity common activity
     * @param listener the listener will receive response by the user.
     */
    public static void showConsentPopup(FragmentActivity activity, ConsentPopupActionWithValueListener listener) {
        MasLogger.logDebug("MobileAdsConsent","showConsentPopup...");
        if (activity == null || listener == null) {
            MasLogger.logError("MobileAdsConsent","Failed to showConsentPopup");
            throw new IllegalArgumentException("Some parameters are null");
        }

        // Checked before any UI is created, so a child gets error 1 and no popup. UserAge.isChild
        // treats an age equal to the child limit as not a child.
        if (UserAge.isChild()) {
            listener.onError(ConsentPopupActionWithValueListener.ERROR_CANT_OPEN_POPUP_USER_AGE_IS_CHILD);
            return;
        }

        // A null GCF country selects the global popup. The country is read once here, while the
        // close handler reads it again when it builds the GCF value.
        boolean isGlobal = getGcfCountry() == null;
        ConsentPopupActionListener popupActionListener = new ConsentPopupActionListener() {
            @Override
            public void onPopupClosed(boolean applicationClosing) {
                // TCF is checked before GCF, as in dispatchConsentResult. If neither is required
                // when the popup closes, error 2 is reported instead of a value.
                if (AdConfigLoader.getInstance().isTcfSupported()) {
                    listener.onTcfPopupClosed(new TcfConsentValueForClient(new EuConsentInfo.EuConsentBuilder().build(activity.getApplicationContext())));
                } else if (AdConfigLoader.getInstance().isGcfSupported()) {
                    listener.onGcfPopupClosed(new GcfConsentValueForClient(new GcfConsentInfo.GcfConsentBuilder().build(activity.getApplicationContext(), getGcfCountry())));
                } else {
                    Log.e("MobileAdsConsent", "No consent country. can't return consent value");
                    listener.onError(ConsentPopupActionWithValueListener.ERROR_CANT_RETURN_CONSENT_VALUE);
                }
            }

            @Override
            public void onTcfValueUpdated() {
                // Each call builds a fresh value from the stored EU consent, so the listener sees
                // the state at the moment of the update.
                listener.onTcfValueUpdated(new TcfConsentValueForClient(new EuConsentInfo.EuConsentBuilder().build(activity.getApplicationContext())));
            }

            @Override
            public void onApplicationClosing() {
                listener.onApplicationClosing();
            }
        };
        CmpPopupUi.showPopup(activity, popupActionListener, isGlobal);
    }

    /**
     * This method will show the consent setting for the user and
     * return response via
     * {@link ConsentSettingActionWithValueListener#onGcfSettingClosed(GcfConsentValueForClient)}
     * or {@link ConsentSettingActionWithValueListener#onTcfSettingClosed(TcfConsentValueForClient)}
     */
    public static void showConsentSetting(FragmentActivity activity, ConsentSettingActionWithValueListener listener) {
        MasLogger.logDebug("MobileAdsConsent","showConsentSetting...");
        if (activity == null || listener == null) {
            MasLogger.logError("MobileAdsConsent","Failed to showConsentSetting");
            throw new IllegalArgumentException("Some parameters are null");
        }

        // The framework is chosen when the setting opens. Every case where TCF is not required,
        // including no framework at all, goes to the GCF close path.
        if (AdConfigLoader.getInstance().isTcfSupported()) {
            MobileAdService.showCmpConsentSetting(activity, new ConsentSettingActionListener() {
                @Override
                public void onSettingClosed() {
                    listener.onTcfSettingClosed(new TcfConsentValueForClient(new EuConsentInfo.EuConsentBuilder().build(activity.getApplicationContext())));
                }

                @Override
                public void onTcfValueUpdated() {
                    listener.onTcfValueUpdated(new TcfConsentValueForClient(new EuConsentInfo.EuConsentBuilder().build(activity.getApplicationContext())));
                }
            });
        } else {
            MobileAdService.showCmpConsentSetting(activity, () -> notifyGcfSettingClosed(listener, activity));
        }
    }

    /**
     * This method will show the DNS setting popup.
     */
    public static void showDnsSetting(FragmentActivity activity, DnsSettingActionWithValueListener listener) {
        MasLogger.logDebug("MobileAdsConsent","showDnsSetting...");
        if (activity == null || listener == null) {
            MasLogger.logError("MobileAdsConsent","Failed to showDnsSetting");
            throw new IllegalArgumentException("Some parameters are null");
        }
        MobileAdService.showDnsSetting(activity, new DnsSettingActionListener() {
            @Override
            public void onSettingClosed() {
                // Read when the setting closes, so it reflects whatever the setting UI left in
                // DnsValueHolder.
                boolean isDnsOn = DnsValueHolder.getInstance().isDnsEnabled();
                DebugLog.logLong("MobileAdsConsent","onSettingClosed() called, isDnsOn=" + isDnsOn);
                listener.onSettingClosed(isDnsOn);
            }
        });
    }

    /**
     * This class contains consent value in TCF for the client.
     */
    public static final class TcfConsentValueForClient {

        /**
         * true if UserAge.isChild() reports the user as a child.
         * */

        public final boolean isMinor;
        /**
         * true if user consent ga use
         */
        public final boolean canUseGaid;
        /**
         * true if user consent geo location use
         */
        public final boolean canUseGeolocation;
        /**
         * purpose - 5
         */
        public final boolean purpose5;

        /**
         * purpose -6
         */
        public final boolean purpose6;
        public final String tcString;
        public final long consentTime;

        public TcfConsentValueForClient(EuConsentInfo euConsentInfo) {
            this.isMinor = UserAge.isChild();
            // canUseGaid comes from purpose one consent and canUseGeolocation from
            // basicConsentGranted; these field names differ from their sources.
            this.canUseGaid = euConsentInfo.purposeOneConsent;
            this.canUseGeolocation = euConsentInfo.basicConsentGranted;
            this.purpose5 = euConsentInfo.purposeFiveConsent;
            this.purpose6 = euConsentInfo.purposeSixConsent;
            this.tcString = euConsentInfo.tcString;
            // consentTime is the cacheTime of the EU consent info, copied unchanged.
            this.consentTime = euConsentInfo.cacheTime;
        }

        @Override
        public String toString() {
            return "isMinor = " + isMinor +
                    ", canUseGaid = " + canUseGaid +
                    ", canUseGeolocation = " + canUseGeolocation +
                    ", purpose5 = " + purpose5 +
                    ", purpose6 = " + purpose6 +
                    ", tcString = " + tcString +
                    ", consentTime = " + consentTime;
        }
    }

    /**
     * This class contains consent value in GCF for the client.
     */
    public static final class GcfConsentValueForClient {
        /**
         * true if user consent ga use
         */
        public final boolean canUseGaid;
        public final boolean isDataProvisionTo3rdParty;

        public GcfConsentValueForClient(GcfConsentInfo gcfInfo) {
            // canUseGaid mirrors consentGranted, and isDataProvisionTo3rdParty mirrors
            // personalizedAds.
            this.canUseGaid = gcfInfo.consentGranted;
            this.isDataProvisionTo3rdParty = gcfInfo.personalizedAds;
        }

        @Override
        public String toString() {
            return "canUseGaid = " + canUseGaid +
                    ", isDataProvisionTo3rdParty = " + isDataProvisionTo3rdParty;
        }
    }

    /**
     * Listener of requestConsentInfo.
     * @see #requestConsentInfo(Context, ConsentRequiredListener)
     */
    public interface ConsentRequiredListener {
        /**
         * Callback that is executed on success response with GCF consent required.
         * GcfConsentValueForClient is given.
         * @param gcfValue consent value
         */
        void onSuccessToGetGcfValue(GcfConsentValueForClient gcfValue);

        /**
         * Callback that is executed on success response with TCF consent required.
         * TcfConsentValueForClient is given.
         * @param tcfValue consent value
         */
        void onSuccessToGetTcfValue(TcfConsentValueForClient tcfValue);

        /**
         * Callback that is executed when need to show consent popup.
         * You can use {@link #showConsentPopup(FragmentActivity, ConsentPopupActionWithValueListener)}
         * method to show popup and get consent value.
         */
        void onConsentPopupRequired();

        /**
         * Callback that is executed when need to show GCF V4 consent popup.
         */
        default void onConsentGcfV4PopupRequired() {
        }

        /**
         * Callback that is executed when not required to get consent.
         */
        void onConsentNotRequiredCountry();

        /**
         * Callback that is executed when failed to get consent information.
         */
        void onFailedToGetConsentValue();
    }

    /**
     * Events for showConsentPopup.
     */
    public interface ConsentPopupActionWithValueListener {

        /**
         * Passed to onError by showConsentPopup when UserAge.isChild() is true; no popup is shown.
         */
        int ERROR_CANT_OPEN_POPUP_USER_AGE_IS_CHILD = 1;

        /**
         * Passed to onError when the popup closes while neither TCF nor GCF is required.
         */
        int ERROR_CANT_RETURN_CONSENT_VALUE = 2;

        /**
         * Callback that is executed when consent popup closed.
         * @param tcfConsentValueForClient CMP consent result.
         */
        void onTcfPopupClosed(TcfConsentValueForClient tcfConsentValueForClient);

        /**
         * Callback that is executed when consent popup closed.
         * @param gcfConsentValueForClient GCF consent result.
         */
        void onGcfPopupClosed(GcfConsentValueForClient gcfConsentValueForClient);

        /**
         * Callback that is executed when updating TCF value completed.
         * @param tcfConsentValueForClient TCF consent result.
         */
        void onTcfValueUpdated(TcfConsentValueForClient tcfConsentValueForClient);

        /**
         * Callback that is executed when the application has to be closed.
         */
        default void onApplicationClosing() {
        }

        /**
         * No-op by default, so callers that do not override it never learn of errors 1 or 2.
         */
        default void onError(int errorCode) {
        }

    }

    /**
     * Events for UI.
     */
    public interface ConsentSettingActionWithValueListener {

        /**
         * Callback that is executed when TCF consent setting UI closed.
         * @param tcfConsentValue TCF consent value.
         */
        void onTcfSettingClosed(TcfConsentValueForClient tcfConsentValue);

        /**
         * Callback that is executed when GCF consent setting UI closed.
         * @param gcfConsentValue GCF consent value.
         */
        void onGcfSettingClosed(GcfConsentValueForClient gcfConsentValue);


        /**
         * Callback that is executed when updating TCF value completed.
         * @param tcfConsentValue TCF consent value
         */
        void onTcfValueUpdated(TcfConsentValueForClient tcfConsentValue);
    }


    /**
     * DNS setting Listener.
     * @see #showDnsSetting(FragmentActivity, DnsSettingActionWithValueListener)
     */
    public interface DnsSettingActionWithValueListener {

        /**
         * Callback invoked when dns setting closed
         * @param isDnsOn State of DNS value.
         */
        void onSettingClosed(boolean isDnsOn);

    }

    /**
     * Listener of requestDnsInfo.
     * @see #requestDnsInfo(Context, DnsInfoListener)
     */
    public interface DnsInfoListener {
        /**
         * Callback invoked when Dns value received successfully.
         * @param dnsValue true if DNS is on.
         */
        void onDnsValueReceived(boolean dnsValue);
        /**
         * Callback invoked when the DNS value was failed to receive.
         */
        void onDnsValueFailedToReceive();

        /**
         * Callback invoked when DNS setting is not required.
         */
        void onDnsValueNotRequired();


    }
}
