/*
 * Tracks whether the active network uses a supported transport and publishes the result as Boolean
 * LiveData. The value is computed at construction. It is recomputed when the LiveData gains
 * observers, and on each available or lost event from a network callback that is registered only
 * while observers are active. Every update passes through the setValue override, which drops
 * values equal to the current one.
 */
package com.samsung.android.game.gamehome.network.provider

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils

class ConnectivityNetworkProvider(
    private val connectivityManager: ConnectivityManager
) : NetworkStatusSource {

    /**
     * Only these transports count as online; USB is added only when the platform check passes, so
     * elsewhere a USB-only connection reads as offline.
     */
    private val supportedTransports = buildList {
        add(NetworkCapabilities.TRANSPORT_WIFI)
        add(NetworkCapabilities.TRANSPORT_CELLULAR)
        add(NetworkCapabilities.TRANSPORT_ETHERNET)
        add(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        add(NetworkCapabilities.TRANSPORT_VPN)
        if (SamsungPlatformUtils.isSupportedOnPhone()) {
            add(NetworkCapabilities.TRANSPORT_USB)
        }
    }

    /**
     * Checks the transports of the active network, not its capabilities: an active Wi-Fi network
     * returns true at the first loop step, while null capabilities or no matching transport falls
     * through to false.
     */
    fun isOnline(): Boolean {
        val active = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (active != null) {
            for (transport in supportedTransports) {
                if (active.hasTransport(transport)) {
                    return true
                }
            }
        }
        AppLogger2.log("is not online")
        return false
    }

    /**
     * Declared after supportedTransports because property initializers run in order and isOnline
     * reads that list.
     */
    private val onlineState = OnlineStateLiveData(isOnline())

    override val onlineStatus: LiveData<Boolean> = onlineState

    inner class OnlineStateLiveData(initialValue: Boolean) : MutableLiveData<Boolean>(initialValue) {

        override fun onActive() {
            AppLogger2.log("onActive")
            super.onActive()
            val online = isOnline()
            // postValue is asynchronous, so the value may still change before delivery; the
            // setValue override filters duplicates again then.
            if (value != online) {
                postValue(online)
            }

            val request =
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }

        override fun onInactive() {
            super.onInactive()
            AppLogger2.log("onInactive")
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }

        /**
         * postValue delivers through setValue on the main thread, so both direct and posted
         * updates are filtered here.
         */
        override fun setValue(value: Boolean?) {
            setValueIfChanged(value)
        }

        private fun setValueIfChanged(new: Boolean?) {
            val current = value
            AppLogger2.log("new = $new, current = $current")
            if (new != current) {
                super.setValue(new)
            }
        }
    }

    private val networkCallback = NetworkStateCallback()

    inner class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val isOnline = isOnline()
            AppLogger2.log("onAvailable $network, isOnline = $isOnline")
            onlineState.postValue(isOnline)
        }

        override fun onLost(network: Network) {
            // Posts the recomputed state rather than false.
            AppLogger2.log("onLost $network")
            // Rechecks the active network, since a lost network may not be the active one and a
            // supported network may still be active.
            onlineState.postValue(isOnline())
        }
    }
}
