/*
 * Holds the settings for one analytics setup as public fields with getters and setters. Every
 * setter except setMaxStoredLogs returns the same object, so calls can be chained. The two policy
 * methods also store a mode and raise modeSet, so a reader can tell a chosen mode from the initial
 * -1.
 */
package com.samsung.context.sdk.samsunganalytics;

public class AnalyticsConfig {
    public String trackingId;
    public String appVersion;
    public String appPackage;
    public OptOutCheck policy;
    public DatabaseProvider databaseHelper;
    public boolean initialized = false;
    public boolean modeSet = false;
    /**
     * Stays -1 until withPolicy or withPolicyMode sets it; isModeSet tells whether that has
     * happened.
     */
    public int mode = -1;
    public boolean debugMode = false;
    public boolean proxyEnabled = false;
    public int maxStoredLogs = -1;

    public AnalyticsConfig() {
    }

    public AnalyticsConfig markInitialized() {
        initialized = true;
        return this;
    }

    public AnalyticsConfig withPolicy(OptOutCheck policy) {
        // Same as withPolicyMode with mode 0, so modeSet becomes true here as well.
        withPolicyMode(policy, 0);
        return this;
    }

    public AnalyticsConfig withPolicyMode(OptOutCheck policy, int allowedMode) {
        setPolicy(policy);
        this.modeSet = true;
        this.mode = allowedMode;
        return this;
    }

    public int getMaxStoredLogs(){
        return maxStoredLogs;
    }

    public DatabaseProvider getDatabaseHelper(){
        return databaseHelper;
    }

    public String getAppVersion(){
        return this.appVersion;
    }

    public int getMode(){
        return mode;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public OptOutCheck getPolicy() {
        return policy;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isModeSet() {
        return modeSet;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained.
     */
    public void setMaxStoredLogs(int count){
        maxStoredLogs = count;
    }

    public AnalyticsConfig setAppVersion(String version){
        this.appVersion = version;
        return this;
    }

    public AnalyticsConfig setTrackingId(String trackingId) {
        this.trackingId = trackingId;
        return this;
    }

    public AnalyticsConfig setPolicy(OptOutCheck policy) {
        this.policy = policy;
        return this;
    }

    public AnalyticsConfig setAppPackage(String pkg) {
        this.appPackage = pkg;
        return this;
    }
}
