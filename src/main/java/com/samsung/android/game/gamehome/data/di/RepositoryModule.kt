package com.samsung.android.game.gamehome.data.di

import app.helper.AppHelper
import kotlinx.coroutines.Dispatchers
import device.country.ApiClientCache
import device.country.CountryCodeProvider
import com.samsung.android.game.gamehome.data.repository.stella.StellaGameCatalogRepositoryImpl
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource

object RepositoryModule {

    /**
     * Clock is a lambda so every read gives the current time, not the time of creation; fetchers
     * are looked up through serviceFactory on each call.
     */
    @JvmStatic
    fun provideStellaGameCatalogRepository(
        context: AppHelper?,
        serviceFactory: ApiClientCache,
        preferenceDataSource: PreferenceSettingDataSource,
        requestLocale: CountryCodeProvider,
    ): StellaGameCatalogRepositoryImpl = StellaGameCatalogRepositoryImpl(
        fetcherFactory = serviceFactory::get,
        preferenceDataSource = preferenceDataSource,
        localeProvider = requestLocale,
        clockProvider = { System.currentTimeMillis() },
        defaultDispatcher = Dispatchers.IO,
    )
}
