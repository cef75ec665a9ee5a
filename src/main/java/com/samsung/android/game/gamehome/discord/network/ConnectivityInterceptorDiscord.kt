package com.samsung.android.game.gamehome.discord.network

import android.app.Application
import android.content.Context

import com.samsung.android.game.gamehome.network.NetworkInterceptor
import com.samsung.android.game.gamehome.utility.NetworkUtil

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import org.koin.java.KoinJavaComponent

/**
 * Fails before any network attempt when there is no data connection, unless the request is limited
 * to the local cache. The Context is looked up from Koin on every access.
 */
class ConnectivityInterceptorDiscord() : NetworkInterceptor {

    private val appContext: Context get() = KoinJavaComponent.inject<Application>(Application::class.java).value

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!chain.request().cacheControl.onlyIfCached && !NetworkUtil.isDataConnected(appContext)) {
            // 777 is the code this exception carries for the offline case.
            throw DiscordSaNetworkException("No network connection".toString(), 777);
        }
        return chain.proceed(chain.request())
    }
}
