/*
 * Declares how Discord Retrofit services are built and how a per-service-type HTTP cache is
 * located.
 */
package com.samsung.android.game.gamehome.discord.network

import okhttp3.Cache

interface DiscordServiceGenerator {

    companion object {
        /**
         * 15 MiB, the size limit for each service type's cache.
         */
        const val CACHE_SIZE = 15 * 1024 * 1024L
    }

    fun <S> createService(
        serviceClass: Class<S>,
        authToken: String?,
        serviceType: ServiceType,
        baseUrl: String
    ): S

    fun getCache(serviceType: ServiceType): Cache?
    fun setCacheDirPath(path: String)

}
