/*
 * Wires the HTTP stack for injection by building OkHttp clients, their interceptors and one
 * Retrofit service per backend, each with its own base URL and converter. The NetworkQualifier
 * client runs a header interceptor first, which copies each CommonParams.toMap() entry onto every
 * request. It then runs chunked logging, connectivity and test logging interceptors. Every service
 * here is built on that client except the consent service, which takes the client bound under
 * ConsentQualifier. A companion Koin module rebuilds the same client and two services outside
 * Hilt, taking the header source from the application's generated component when those singles are
 * first resolved.
 */
package com.samsung.android.game.gamehome.network.di

import android.content.Context
import android.net.ConnectivityManager
import com.samsung.android.game.gamehome.feature.FeatureManager
import com.samsung.android.game.gamehome.network.CommonParams
import com.samsung.android.game.gamehome.network.ConnectivityInterceptor
import com.samsung.android.game.gamehome.network.LiveDataCallAdapterFactory
import com.samsung.android.game.gamehome.network.NetworkInterceptor
import com.samsung.android.game.gamehome.network.RequestHeaderImpl
import com.samsung.android.game.gamehome.network.RequestHeader
import com.samsung.android.game.gamehome.network.cms.service.ConsentApi
import com.samsung.android.game.gamehome.network.galaxyapps.service.UpdateCheckApi
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi
import com.samsung.android.game.gamehome.network.interceptor.LoggingInterceptor
import com.samsung.android.game.gamehome.network.interceptor.RequestLogInterceptor
import com.samsung.android.game.gamehome.network.provider.ConnectivityNetworkProvider
import com.samsung.android.game.gamehome.network.provider.NetworkStatusSource
import com.samsung.android.game.gamehome.network.ureca.service.UrecaLogService
import com.samsung.android.game.gamehome.DaggerAppComponent
import com.samsung.android.game.gamehome.GameLauncherAppBase
import com.samsung.android.game.gamehome.network.galaxyapps.service.GalaxyAppsApiService
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.utility.TestSettings
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.util.concurrent.TimeUnit

class NetworkModule {
    /**
     * Used only as the connect timeout; read and write timeouts keep OkHttp's defaults.
     */
    private val timeoutSeconds = 30L

    /**
     * Indexed by the test server selection, with index 0 outside test mode; an index above 2
     * throws IndexOutOfBoundsException when the service is built.
     */
    private val baseUrls = arrayListOf(
        "https://api.glb.service-one.example",
        "https://api-beta2.glb.service-one.example",
        "https://api-stg.glb.service-one.example",
    )

    private val vasBaseUrl = "https://vas.store-one.example"

    private val consentBaseUrl = "https://api.consent-one.example"

    private val urecaBaseUrl = "https://logs.store-one.example/"

    /**
     * Supplies the CommonParams whose toMap() feeds the header interceptor; as a singleton, one
     * instance serves every request.
     */
    @Provides
    @Singleton
    fun provideRequestHeader(
        @ApplicationContext context: Context,
        featureProvider: FeatureManager,
        preferenceDataSource: PreferenceSettingDataSource,
        settingRepository: SettingsRepositoryOps
    ): CommonParams = RequestHeaderImpl(
        context,
        featureProvider,
        preferenceDataSource,
        settingRepository
    )

    @Provides
    @Singleton
    fun provideTestLoggingInterceptor(
        @ApplicationContext context: Context
    ): RequestLogInterceptor = RequestLogInterceptor(context)

    /**
     * Wraps applyRequestHeaders so every request through a client holding this interceptor carries
     * the CommonParams headers.
     */
    @Provides
    @Singleton
    @NetworkQualifier
    fun provideHeaderInterceptor(requestHeader: CommonParams): Interceptor =
        Interceptor { chain -> applyRequestHeaders(requestHeader, chain) }

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // Level NONE makes this interceptor pass traffic through without logging anything.
        return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
    }

    @Provides
    @Singleton
    fun provideLoggingOkHttpClient(
        logging: HttpLoggingInterceptor,
        testLoggingInterceptor: RequestLogInterceptor
    ): OkHttpClient {
        // Unqualified client with neither the header nor the connectivity interceptor, so requests
        // through it carry only the headers the caller sets.
        return OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .addInterceptor(testLoggingInterceptor)
            .build()
    }

    @Provides
    @Singleton
    @NetworkQualifier
    fun provideChunkedLoggingInterceptor(): LoggingInterceptor {
        return LoggingInterceptor(false)
    }

    @Provides
    @Singleton
    fun provideConnectivityInterceptor(@ApplicationContext context: Context): NetworkInterceptor =
        ConnectivityInterceptor(context)

    @Provides
    @Singleton
    fun provideNetworkProvider(@ApplicationContext context: Context): NetworkStatusSource {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return ConnectivityNetworkProvider(cm)
    }

    @Provides
    @Singleton
    @NetworkQualifier
    fun provideOkHttpClient(
        @NetworkQualifier requestHeaderInterceptor: Interceptor,
        @NetworkQualifier chunkedLoggingInterceptor: LoggingInterceptor,
        @NetworkQualifier connectivityInterceptor: NetworkInterceptor,
        testLoggingInterceptor: RequestLogInterceptor
    ): OkHttpClient {
        // Interceptors run in the order added, so the header interceptor goes first and the
        // logging, connectivity and test logging interceptors all see the request with its headers
        // applied. On the way back the response passes through them in reverse order.
        return OkHttpClient.Builder()
            .addInterceptor(requestHeaderInterceptor)
            .connectTimeout(
                timeoutSeconds,
                TimeUnit.SECONDS
            )
            .addInterceptor(chunkedLoggingInterceptor)
            .addInterceptor(connectivityInterceptor)
            .addInterceptor(testLoggingInterceptor)
            .build()
    }

    @Provides
    @Singleton
    @NetworkQualifier
    fun provideGalaxyAppsApi(
        @NetworkQualifier okHttpClient: OkHttpClient,
    ): UpdateCheckApi {
        // Uses the SimpleXml converter, so responses from this base are parsed as XML rather than
        // JSON.
        val retrofit = Retrofit.Builder().client(okHttpClient)
            .baseUrl(vasBaseUrl).addConverterFactory(
                SimpleXmlConverterFactory.create(),
            ).addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()

        return retrofit.create(UpdateCheckApi::class.java)
    }

    @Provides
    @Singleton
    @NetworkQualifier
    fun provideGameLauncherApi(
        @ApplicationContext context: Context,
        @NetworkQualifier okHttpClient: OkHttpClient
    ): GameLauncherApi {
        // Test builds may pick a non-production server
        val baseUrl =
            if (TestSettings.isTestModeEnabled()) {
                // The selected index is read once, when this singleton is created, so the service
                // keeps that base URL for its lifetime even if the selection changes later.
                baseUrls[TestSettings.getSelectedServerIndex(context)]
            } else {
                baseUrls[0]
            }

        val retrofit = Retrofit.Builder().client(okHttpClient)
            .baseUrl(baseUrl).addConverterFactory(
                MoshiConverterFactory.create(),
            ).addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()

        return retrofit.create(GameLauncherApi::class.java)
    }

    @Provides
    @Singleton
    @NetworkQualifier
    fun provideUrecaApi(
        @NetworkQualifier okHttpClient: OkHttpClient,
        logging: HttpLoggingInterceptor
    ): UrecaLogService {
        // Shares the header-adding client, so log uploads carry the same common headers as the
        // other calls.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(urecaBaseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()

        return retrofit.create(UrecaLogService::class.java)
    }

    /**
     * Built on the client bound under ConsentQualifier, not the NetworkQualifier one, so the
     * interceptors it runs depend on that binding.
     */
    @Provides
    @Singleton
    @ConsentQualifier
    fun provideConsentApi(
        @ConsentQualifier okHttpClient: OkHttpClient
    ): ConsentApi = Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(consentBaseUrl)
        .addConverterFactory(MoshiConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build().create(ConsentApi::class.java)

    companion object {
        /**
         * The Koin-era graph's network services (AppModule.list), built as provideGameLauncherApi and
         * provideGalaxyAppsApi build theirs, on a client with the common headers of the application's
         * Hilt graph.
         */
        val list: List<Module> = listOf(module {
            // Registered under the name koin so the services below can fetch it with
            // get(named("koin")); Koin creates it on first get and reuses it afterwards.
            single(named("koin")) {
                // The casts require the Android context to be GameLauncherAppBase and its
                // component to be ApplicationComponentImpl; otherwise resolution throws
                // ClassCastException.
                val hilt = (androidContext() as GameLauncherAppBase).generatedComponent() as DaggerAppComponent.ApplicationComponentImpl
                NetworkModule().run {
                    // The same networkConfigProvider object is cast to CommonParams here and to
                    // RequestHeader below, so it must implement both.
                    provideOkHttpClient(provideHeaderInterceptor(hilt.networkConfigProvider.get() as CommonParams),
                        provideChunkedLoggingInterceptor(), provideConnectivityInterceptor(androidContext()),
                        provideTestLoggingInterceptor(androidContext()))
                }
            }
            single<RequestHeader> {
                ((androidContext() as GameLauncherAppBase).generatedComponent() as DaggerAppComponent.ApplicationComponentImpl)
                    .networkConfigProvider.get() as RequestHeader
            }
            single<GameLauncherApiService> {
                val module = NetworkModule()
                // Makes the same choice as provideGameLauncherApi: the selected index in test
                // mode, otherwise 0, fixed when this single is first created.
                val index = if (TestSettings.isTestModeEnabled()) TestSettings.getSelectedServerIndex(androidContext()) else 0
                Retrofit.Builder().client(get<OkHttpClient>(named("koin"))).baseUrl(module.baseUrls[index])
                    .addConverterFactory(MoshiConverterFactory.create()).addCallAdapterFactory(LiveDataCallAdapterFactory())
                    .build().create(GameLauncherApiService::class.java)
            }
            single<GalaxyAppsApiService> {
                // A throwaway NetworkModule is built only to read vasBaseUrl, which the companion
                // can reach even though it is private.
                Retrofit.Builder().client(get<OkHttpClient>(named("koin"))).baseUrl(NetworkModule().vasBaseUrl)
                    .addConverterFactory(SimpleXmlConverterFactory.create()).addCallAdapterFactory(LiveDataCallAdapterFactory())
                    .build().create(GalaxyAppsApiService::class.java)
            }
        })

        // Runs for every request, so toMap() is called again on each call rather than cached.
        private fun applyRequestHeaders(
            requestHeader: CommonParams,
            chain: Interceptor.Chain
        ): Response {
            val url = chain.request().url.newBuilder().build()
            return chain.proceed(
                chain.request().newBuilder().apply {
                    // header() replaces any existing header of the same name, so a CommonParams
                    // entry overrides a matching value set by the Retrofit method, such as an
                    // @Header parameter.
                    requestHeader.toMap().forEach { (key: String, value: String) ->
                        header(key, value)
                    }
                }.url(url).build()
            )
        }
    }
}
