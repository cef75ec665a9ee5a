/*
 * Stand-in for the RePlugin plugin host framework's settings (com.qihoo360.replugin.RePluginConfig); see
 * RePlugin.java.
 */
package com.qihoo360.replugin;

/**
 * Setters only store and chain; unlike RePlugin, nothing here applies the settings.
 */
public final class RePluginConfig {
    private boolean verifySign;
    private boolean useHostClassIfNotFound;
    private RePluginEventCallbacks eventCallbacks;

    public RePluginConfig setVerifySign(boolean verifySign) {
        this.verifySign = verifySign;
        return this;
    }

    public RePluginConfig setEventCallbacks(RePluginEventCallbacks eventCallbacks) {
        this.eventCallbacks = eventCallbacks;
        return this;
    }

    public RePluginConfig setUseHostClassIfNotFound(boolean useHostClassIfNotFound) {
        this.useHostClassIfNotFound = useHostClassIfNotFound;
        return this;
    }
}
