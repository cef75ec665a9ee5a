/*
 * One-method hook through which the component injects a ChangeThemePreferenceFragment's fields.
 */
package com.samsung.android.game.gamehome.app.setting.theme;

public interface ChangeThemePreferenceFragmentInjector {
    void injectChangeThemePreferenceFragment(ChangeThemePreferenceFragment fragment);
}
