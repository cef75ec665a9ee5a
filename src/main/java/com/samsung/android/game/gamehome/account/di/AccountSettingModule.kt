/*
 * Builds the account setting service from a context and a preference data source, returning
 * SamsungAccountSettingProviderImpl through the AccountSettingService type so callers depend only
 * on that interface.
 */
package com.samsung.android.game.gamehome.account.di

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProviderImpl
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource

class AccountSettingModule {

    fun provideSamsungAccountSettingProvider(
        context: Context,
        preferenceDataSource: PreferenceSettingDataSource
    ): AccountSettingService = SamsungAccountSettingProviderImpl(
        context,
        preferenceDataSource
    )
}
