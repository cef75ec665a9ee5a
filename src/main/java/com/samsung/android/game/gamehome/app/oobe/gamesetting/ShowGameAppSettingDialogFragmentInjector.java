/*
 * Lets a component inject a ShowGameAppSettingDialogFragment's members on attach.
 */
package com.samsung.android.game.gamehome.app.oobe.gamesetting;

public interface ShowGameAppSettingDialogFragmentInjector {
    void injectShowGameAppSettingDialogFragment(ShowGameAppSettingDialogFragment showGameAppSettingDialogFragment);
}
