package com.samsung.android.game.gamehome.discord.network

import com.samsung.android.game.gamehome.log.logger.GLog

import java.io.IOException

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheBotTokenInterceptor(serviceType: ServiceType) : Interceptor {

    companion object {
        const val PRAGMA_HEADER: String = "Pragma"
        const val CACHE_CONTROL: String = "Cache-Control"
    }

    /**
     * Null when the service type lacks a timeout or a time unit; responses then pass through
     * unchanged.
     */
    private val mCacheControl: CacheControl? =
        if (serviceType.timeout != null && serviceType.timeUnit != null) {
            CacheControl.Builder()
                .maxAge(serviceType.timeout!!.toInt(), serviceType.timeUnit!!)
                .build()
        } else {
            null
        }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestCall = chain.request()
        var response = chain.proceed(requestCall)
        val cacheControl = requestCall.header(CACHE_CONTROL)
        GLog.d("intercept $cacheControl")

        if (mCacheControl != null) {
            response = response.newBuilder()
                .removeHeader(PRAGMA_HEADER)
                .header(
                    CACHE_CONTROL,
                    cacheControl ?: mCacheControl.toString()
                )
                .build()
        }
        return response
    }
}
