package com.samsung.context.sdk.samsunganalytics.internal.sender;

/**
 * Part of the Samsung Analytics stand-in (see internal/AnalyticsCore): the two kinds of stored
 * logs, device logs (stored as "dvc") and UI-experience logs.
 */
public enum LogType {
    DEVICE,
    UIX
}
