/*
 * Gives the shadow ConnectivityManager an active Wi-Fi network, builds ConnectivityNetworkProvider
 * and records every value its onlineStatus emits. The provider is expected to register exactly one
 * network callback. The test calls that callback from a separate thread as a second network comes
 * and goes, then runs the main looper and expects a single online value.
 */
package com.samsung.android.game.gamehome.network.provider

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app's online state follows the system's network callbacks, which arrive on the system's own
 * thread, not on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectivityNetworkProviderTest {

    @Test
    fun aSecondNetworkComingAndGoingKeepsTheWifiDeviceOnline() {
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)
        // The shadow can report no active network; a new network with id 1 then takes its place.
        val wifi = connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(wifi, capabilities)
        shadowOf(connectivity).setDefaultNetworkActive(true)

        val provider = ConnectivityNetworkProvider(connectivity)
        val states = mutableListOf<Boolean?>()
        // Each emitted value is recorded, including the first one, so repeated or changed values
        // show up in the list.
        provider.onlineStatus.observeForever { states += it }
        val callback = shadowOf(connectivity).networkCallbacks.single()

        // Cellular comes up and drops again while Wi-Fi stays the active network.
        val cellular = ShadowNetwork.newInstance(2)
        var failure: Throwable? = null
        // An exception thrown on this thread would only end the thread, so it is caught here and
        // thrown again on the test thread after join.
        Thread {
            try {
                callback.onAvailable(cellular)
                callback.onLost(cellular)
            } catch (e: Throwable) {
                failure = e
            }
        }.apply { start(); join() }
        // Runs any work the callbacks posted to the main thread before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()

        failure?.let { throw it }
        // Exactly one true: cellular's arrival adds no second value, and its loss does not report
        // the device as offline.
        assertEquals(listOf(true), states)
    }
}
