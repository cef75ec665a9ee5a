/*
 * Declares the call through which the component injects LibraryLocationSettingFragment.
 */
package com.samsung.android.game.gamehome.app.setting.library;

public interface LibraryLocationSettingFragmentInjector {
    void injectLocationSettingFragment(LibraryLocationSettingFragment fragment);
}
