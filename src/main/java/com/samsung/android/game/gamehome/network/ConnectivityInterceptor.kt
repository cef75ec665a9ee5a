/*
 * Stops outgoing OkHttp requests while the device has no usable network. It checks the active
 * network's transports before passing the request down the chain.
 */
package com.samsung.android.game.gamehome.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor that checks for network connectivity before making a request.
 * Throws a [NoConnectivityException] if the device is offline.
*/
class ConnectivityInterceptor(context: Context) : NetworkInterceptor {

    /**
     * Keeps the application context rather than the one passed in, so the interceptor does not
     * hold on to a shorter-lived Context.
     */
    private val context: Context = context.applicationContext

    @Throws(NoConnectivityException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isNetworkAvailable()) {
            // Aborts the call before any network work, and the exception reaches whoever executed
            // the request.
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }

    /**
     * True only when the active network reports Wi-Fi, cellular or ethernet transport. A missing
     * service, no active network or null capabilities all yield false.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        connectivityManager?.let {
            val network = it.activeNetwork
            val capabilities = it.getNetworkCapabilities(network)
            capabilities?.let { networkCapabilities ->
                return when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                        true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                        true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                        true
                    else -> false
                }
            }
        }
        return false
    }
}
