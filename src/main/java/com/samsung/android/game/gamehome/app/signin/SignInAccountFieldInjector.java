/*
 * Writes a settings provider directly into a SignInAccountFragment's field, with no null check,
 * replacing any earlier value.
 */
package com.samsung.android.game.gamehome.app.signin;

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider;

public abstract class SignInAccountFieldInjector {
    public static void setSettingProvider(SignInAccountFragment instance, SamsungAccountSettingProvider settingProvider) {
        instance.settingProvider = settingProvider;
    }
}
