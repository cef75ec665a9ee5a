package com.samsung.android.game.gamehome.app.signin;

import com.samsung.android.game.gamehome.account.setting.AccountSettingProvider;

/**
 * Writes the field directly, so settingProvider must stay visible from this package.
 */
public abstract class SignInAccountFieldInjector {
    public static void setSettingProvider(SignInAccountFragment instance, AccountSettingProvider settingProvider) {
        instance.settingProvider = settingProvider;
    }
}
