/*
 * Part of the stand-in for the Samsung Analytics SDK (com.samsung.context.sdk.samsunganalytics), whose
 * core the tree lacks (only SamsungAnalytics, AnalyticsConfig, the log builders and two interfaces
 * stand there). The analytics server can't be had: logs that the policy allows are kept in memory
 * (up to the configured count) and written to logcat; nothing is sent anywhere.
 */
package com.samsung.context.sdk.samsunganalytics;

/** Asked before each log when in-app logging is on: whether the user agreed to it. */
public interface UserAgreement {
    boolean isAgreement();
}
