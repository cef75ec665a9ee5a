/*
 * Declares the call through which the fragment's component injects SettingsAboutFragment.
 */
package com.samsung.android.game.gamehome.app.setting.about;

public interface SettingsAboutFragmentInjector {
    void injectSettingsAboutFragment(SettingsAboutFragment fragment);
}
