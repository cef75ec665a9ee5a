/*
 * One-method hook through which the component injects a ChangeThemeFragment's fields.
 */
package com.samsung.android.game.gamehome.app.setting.theme;

public interface ChangeThemeFragmentInjector {
    void injectChangeThemeFragment(ChangeThemeFragment fragment);
}
