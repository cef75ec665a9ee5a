package com.samsung.android.game.gamehome.app.setting;

/**
 * Injects dependencies into {@link SettingsFragment}.
 */
public interface SettingsFragmentInjector {
    /**
     * Invoked at most once per fragment, from SettingsFragmentBase.inject.
     */
    void injectSettingsFragment(SettingsFragment SettingsFragment);
}
