/*
 * Dagger factory glue that gets the account setting service from AccountSettingModule's provider
 * method, passing it the context and the preference data source.
 */
package com.samsung.android.game.gamehome.account.di;

import android.content.Context;

import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AccountSettingModule2 implements Factory<AccountSettingService> {

  public static AccountSettingService provideAccountSetting(AccountSettingModule instance,
      Context context, PreferenceSettingDataSource preferenceSettingDataSource) {
    // checkNotNullFromProvides throws if the provider returns null, so callers never get a null
    // service; the cast narrows the provider's return type.
    return (AccountSettingService) Preconditions.checkNotNullFromProvides(instance.provideSamsungAccountSettingProvider(context, preferenceSettingDataSource));
  }
}
