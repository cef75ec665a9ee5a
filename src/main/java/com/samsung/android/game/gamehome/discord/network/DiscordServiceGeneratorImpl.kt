/*
 * Builds a Retrofit service whose OkHttp client is assembled anew on each call from the service
 * type. A timeout adds a response-caching network interceptor and a disk cache, and a need for
 * auth adds the authentication interceptor. The connectivity check is added every time.
 * Interceptors run in the order they are added, so authentication wraps the connectivity check.
 * setCacheDirPath must be called before createService for the cache to use disk; otherwise
 * getCache returns null.
 */
package com.samsung.android.game.gamehome.discord.network

import com.samsung.android.game.gamehome.log.logger.GLog

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Generates a Retrofit service from any arbitrary interface class.
 */
open class DiscordServiceGeneratorImpl : DiscordServiceGenerator {

    private val TIMEOUT : Long = 30

    private var cachePath: String? = null

    override fun <S> createService(serviceClass: Class<S>, authToken: String?, serviceType: ServiceType, baseUrl: String): S {

        GLog.d("createService: [$serviceType] base [${baseUrl}]")

        val httpClient = OkHttpClient.Builder()
        val builder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())

        httpClient.readTimeout(TIMEOUT, TimeUnit.SECONDS)

        if (serviceType.timeout != null) {
            httpClient.addNetworkInterceptor(CacheBotTokenInterceptor(serviceType))
            // A null cache leaves the client without caching, so the rewritten response headers
            // then have no effect.
            httpClient.cache(getCache(serviceType))
        }

        if (serviceType.needsAuth)
            httpClient.addInterceptor(AuthenticationInterceptorBearer(authToken, serviceType))

        httpClient.addInterceptor(ConnectivityInterceptorDiscord())

        builder.client(httpClient.build())
        val retrofit = builder.build()

        return retrofit.create(serviceClass)
    }

    override fun getCache(serviceType: ServiceType): Cache? {
        return if (cachePath != null) {
           val  serviceCacheDir = File(cachePath,serviceType.toString())
            // mkdir returns false when the directory already exists; this is only logged, and the
            // cache still opens on that directory.
            val result = serviceCacheDir.mkdir()
            GLog.d("cache created: $serviceType $result")
            Cache(
                serviceCacheDir,
                DiscordServiceGenerator.CACHE_SIZE
            )
        } else {
            null
        }
    }

    override fun setCacheDirPath(path: String) {
        this.cachePath = path
    }
}
