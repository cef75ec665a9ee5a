package com.samsung.android.game.gamehome.app.setting;

/**
 * Injects dependencies into {@link SettingsPrefFragment}.
 */
public interface SettingsPrefFragmentInjector {
    /**
     * Invoked at most once per fragment, from SettingsPrefFragmentBase.inject.
     */
    void injectSettingsPrefFragment(SettingsPrefFragment SettingsPrefFragment);
}
