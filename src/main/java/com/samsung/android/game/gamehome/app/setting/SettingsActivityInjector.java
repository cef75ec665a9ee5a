package com.samsung.android.game.gamehome.app.setting;

/**
 * Injects dependencies into {@link SettingsActivity}.
 */
public interface SettingsActivityInjector {
    /**
     * Invoked once per activity, from SettingsActivityBase.inject after it sets injected.
     */
    void injectSettingsActivity(SettingsActivity SettingsActivity);
}
