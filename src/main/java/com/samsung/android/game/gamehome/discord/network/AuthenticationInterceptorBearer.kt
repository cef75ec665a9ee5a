/*
 * Adds an Authorization header to each request and falls back to the OkHttp cache when the device
 * is offline, the call fails or the server answers 429. The constructor fixes the token prefix
 * once from the service type. `intercept` then uses that token on both the first attempt and the
 * cache-only retry. Network state is read through the Application context that Koin supplies.
 */
package com.samsung.android.game.gamehome.discord.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.samsung.android.game.gamehome.log.logger.GLog

import java.io.IOException

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

import org.koin.java.KoinJavaComponent

class AuthenticationInterceptorBearer(token: String?, serviceType: ServiceType) : Interceptor {
    /**
     * Stays null when the service type needs no auth or no token is given, so no header is added.
     */
    private var authToken: String? = null

    private val appContext: Context get() = KoinJavaComponent.inject<Application>(Application::class.java).value


    init {
        if (serviceType.needsAuth && token != null) {
            var prefix = "Bearer "
            // For example, token abc becomes "Bot abc" for DiscordBot and "Bearer abc" for other
            // types that need auth.
            if (serviceType == ServiceType.DiscordBot) {
                prefix = "Bot "
            }
            authToken = "$prefix$token"
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        if (authToken != null) builder.header("Authorization", authToken!!)
        if (!isNetworkAvailable(appContext)) {
            GLog.ii(" no network ")
            // The only-if-cached flag lets the connectivity interceptor later in the chain pass
            // this request on instead of failing it.
            builder.cacheControl(CacheControl.FORCE_CACHE)
        }

        var okResponse: Response? = null
        try {
            okResponse = chain.proceed(builder.build())
        } catch (e: Exception) {
            GLog.e(e)
        } catch (e: DiscordSaNetworkException) {
            // The connectivity interceptor's offline failure is an Error, not an Exception.
            GLog.e(e)
        }

        GLog.i("success: $okResponse")

        if (okResponse == null || okResponse.code == 429) {

            GLog.ii("error 429: get if cached $okResponse")

            // Fall back to the cache when the request failed or the rate limit is exceeded
            val requestBuilder = if (authToken != null)
                request.newBuilder().header("Authorization", authToken!!)
            else
                builder
            // When no cached copy exists, OkHttp answers a forced-cache request with a 504
            // response rather than going to the network.
            requestBuilder.cacheControl(CacheControl.FORCE_CACHE)
            // The 429 response is closed before the retry so that its body does not keep holding
            // the connection.
            okResponse?.close()
            okResponse = chain.proceed(requestBuilder.build())
        }
        return okResponse!!
    }

    private fun isNetworkAvailable(context: Context?): Boolean {
        try {
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

            val activeNetworkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo

            return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting)
        } catch (e: Exception) {
            GLog.e(e)
        }

        return false
    }
}
