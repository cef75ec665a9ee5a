/*
 * Builds the GMP object graph by hand: an OkHttp client and a Retrofit API for network calls, one
 * preferences DataStore for local state, and data sources and repositories that wrap them behind
 * interfaces. Local storage flows from the DataStore through PreferenceSettingDataSource wrappers
 * into the local data source, the new-event store and the SMP cache. The SMP provider and the
 * local data source then feed the main GMP repository. That repository supplies the base URL for
 * the Retrofit API, so it must be built before createGmpApiService, and the API in turn backs both
 * remote data sources.
 */
package com.samsung.android.game.gamehome.gmp.di

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.feature.FeatureManager
import com.samsung.android.game.gamehome.gmp.data.GmpProviderImpl
import com.samsung.android.game.gamehome.gmp.data.NewEventRepositoryImpl
import com.samsung.android.game.gamehome.gmp.data.ServerUrlProviderImpl
import com.samsung.android.game.gamehome.gmp.data.SmpProviderImpl
import com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource
import com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSourceImpl
import com.samsung.android.game.gamehome.gmp.data.local.SmpLocalDataSourceImpl
import com.samsung.android.game.gamehome.gmp.data.params.GmpParametersProviderImpl
import com.samsung.android.game.gamehome.gmp.data.remote.FileDownloadDataSourceImpl
import com.samsung.android.game.gamehome.gmp.data.remote.GmpAssetRepositoryImpl
import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteApi
import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteProviderImpl
import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteServiceDataSourceImpl
import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteStream
import com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource
import com.samsung.android.game.gamehome.gmp.domain.data.GmpFlowSource
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.data.GmpSetStore
import com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore
import com.samsung.android.game.gamehome.gmp.domain.data.local.GmpLocalCache
import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpLocationInfoProviderImpl
import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParamsProvider
import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParametersProvider
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetLocationInfoUseCase
import com.samsung.android.game.gamehome.gmp.network.GmpApi
import com.samsung.android.game.gamehome.gmp.network.InputStreamConverterFactory
import com.samsung.android.game.gamehome.network.LiveDataCallAdapterFactory
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.utility.Marker
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GmpModule {

    /**
     * Connect timeout in seconds, read only by provideOkHttpClient.
     */
    val timeoutSeconds = 30L

    /**
     * Only the connect timeout is set, so read and write timeouts keep OkHttp's defaults. The
     * logging interceptor is an application interceptor, so it sees each call once, before
     * redirects and retries.
     */
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .build()

    fun createGmpApiService(okHttpClient: OkHttpClient, gmpProvider: GmpRepository): GmpApi {
        // The base URL is read once here, so a later change in gmpProvider does not reach an API
        // that is already built. Retrofit rejects a base URL whose path does not end in a slash.
        val gmpServerUrl = gmpProvider.getBaseUrl()
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(gmpServerUrl)
            .addConverterFactory(InputStreamConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
            .create(GmpApi::class.java)
    }

    /**
     * DataStore allows only one active instance per file, so this should be called once and the
     * result shared by every provider that takes DataStore<Preferences>.
     */
    fun createPreferenceDataStore(
        appContext: Context
    ): DataStore<Preferences> = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler(::handleCorruption)
    ) {
        // The producer runs lazily on first access and resolves to the app's datastore directory,
        // with the name gmp and the .preferences_pb suffix.
        getDataStoreFile(appContext)
    }

    private fun handleCorruption(exception: CorruptionException): Preferences =
        emptyPreferences()

    private fun getDataStoreFile(context: Context): File {
        return context.preferencesDataStoreFile("gmp")
    }

    /**
     * This method, provideNewEventRepository and provideSmpLocalDataSource each create their own
     * PreferenceSettingDataSource. When given the shared instance, all three read and write the
     * same DataStore file.
     */
    fun provideGmpLocalDataSource(dataStore: DataStore<Preferences>): GmpLocalDataSource {
        return GmpLocalDataSourceImpl(PreferenceSettingDataSource(dataStore))
    }

    fun provideGmpLocationInfoProvider(
        getLocationInfoUseCase: GetLocationInfoUseCase,
    ): GmpParamsProvider = GmpLocationInfoProviderImpl(getLocationInfoUseCase)

    fun provideGmpParametersProvider(
        context: Context,
        systemServiceProvider: SystemServiceProvider,
        gmpLocationInfoProvider: GmpParamsProvider,
    ): GmpParametersProvider {
        return GmpParametersProviderImpl(
            context, systemServiceProvider, gmpLocationInfoProvider
        )
    }

    /**
     * Takes the SMP provider as input, so provideSmpLocalDataSource and provideSmpProvider must
     * run before this.
     */
    fun provideGmpProvider(
        context: Context,
        accountSettingProvider: AccountSettingService,
        gmpLocalDataSource: GmpLocalDataSource,
        featureProvider: FeatureManager,
        gmpParametersProvider: GmpParametersProvider,
        smpProvider: GmpLocalRepository
    ): GmpRepository {
        return GmpProviderImpl(
            context,
            accountSettingProvider,
            gmpLocalDataSource,
            featureProvider,
            gmpParametersProvider,
            smpProvider
        )
    }

    fun provideGmpRemoteServiceDataSource(
        gmpApiService: GmpApi
    ): GmpRemoteApi {
        return GmpRemoteServiceDataSourceImpl(gmpApiService)
    }

    fun provideGmpRemoteProvider(
        gmpRemoteServiceDataSource: GmpRemoteApi,
        gmpLocalDataSource: GmpLocalDataSource,
        appExecutors: Marker,
    ): GmpValueStore {
        // Pairs remote API results with the same local data source that provideGmpProvider
        // receives.
        return GmpRemoteProviderImpl(gmpRemoteServiceDataSource, gmpLocalDataSource)
    }

    fun provideNewEventRepository(dataStore: DataStore<Preferences>): GmpSetStore =
        NewEventRepositoryImpl(PreferenceSettingDataSource(dataStore))

    fun provideGmpEventProvider(
        context: Context,
        featureProvider: FeatureManager
    ): GmpAccountSource =
        ServerUrlProviderImpl(context, featureProvider)

    fun provideSmpLocalDataSource(
        context: Context,
        dataStore: DataStore<Preferences>
    ): GmpLocalCache = SmpLocalDataSourceImpl(context, PreferenceSettingDataSource(dataStore))

    fun provideSmpProvider(
        context: Context,
        smpLocalDataSource: GmpLocalCache,
        gameLauncherSettingRepository: app.flow.switching.SettingsRepositoryOps,
        samsungAccountSettingProvider: AccountSettingService,
    ): GmpLocalRepository = SmpProviderImpl(
        context, smpLocalDataSource, gameLauncherSettingRepository, samsungAccountSettingProvider
    )

    /**
     * This method and provideGmpRemoteServiceDataSource both wrap the single GmpApi, so they share
     * its OkHttp client and base URL.
     */
    fun provideSmpRemoteServiceDataSource(
        gmpApiService: GmpApi
    ): GmpRemoteStream = FileDownloadDataSourceImpl(gmpApiService)

    fun provideSmpRemoteProvider(
        smpRemoteServiceDataSource: GmpRemoteStream
    ): GmpFlowSource = GmpAssetRepositoryImpl(smpRemoteServiceDataSource)
}
