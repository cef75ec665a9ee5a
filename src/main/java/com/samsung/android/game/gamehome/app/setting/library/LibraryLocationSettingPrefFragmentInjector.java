/*
 * Declares the call through which the component injects LibraryLocationSettingPrefFragment.
 */
package com.samsung.android.game.gamehome.app.setting.library;

public interface LibraryLocationSettingPrefFragmentInjector {
    void injectPrefFragment(LibraryLocationSettingPrefFragment fragment);
}
