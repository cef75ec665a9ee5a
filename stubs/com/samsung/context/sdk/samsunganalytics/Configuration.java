/*
 * Part of the stand-in for the Samsung Analytics SDK (com.samsung.context.sdk.samsunganalytics), whose
 * core the tree lacks (only SamsungAnalytics, AnalyticsConfig, the log builders and two interfaces
 * stand there). The analytics server can't be had: logs that the policy allows are kept in memory
 * (up to the configured count) and written to logcat; nothing is sent anywhere.
 */
package com.samsung.context.sdk.samsunganalytics;

import android.app.Application;

/** The settings an app gives SamsungAnalytics.setConfiguration; read into the SDK's AnalyticsConfig. */
public class Configuration {
    private String trackingId;
    private String version;
    private boolean autoDeviceId;
    private UserAgreement userAgreement;

    public Configuration setTrackingId(String trackingId) {
        this.trackingId = trackingId;
        return this;
    }

    public Configuration setVersion(String version) {
        this.version = version;
        return this;
    }

    public Configuration enableAutoDeviceId() {
        autoDeviceId = true;
        return this;
    }

    public Configuration enableUseInAppLogging(UserAgreement userAgreement) {
        this.userAgreement = userAgreement;
        return this;
    }

    public boolean isEnableAutoDeviceId() {
        return autoDeviceId;
    }

    /** Logging is allowed while the user agrees, or always without in-app logging. */
    AnalyticsConfig toAnalyticsConfig(Application application) {
        UserAgreement agreement = userAgreement;
        return new AnalyticsConfig()
                .setTrackingId(trackingId)
                .setAppVersion(version)
                .setAppPackage(application == null ? null : application.getPackageName())
                .withPolicy(() -> agreement == null || agreement.isAgreement())
                .markInitialized();
    }
}
