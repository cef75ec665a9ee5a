/*
 * Exposes changes to one secure setting as a cold flow of Booleans, where each collector registers
 * its own observer and unregisters it when collection ends.
 */
package com.samsung.android.game.gamehome.settings.source

import android.content.ContentResolver
import android.database.ContentObserver
import android.provider.Settings
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun ContentResolver.registerSecure(key: String): Flow<Boolean> = callbackFlow {
    val observer = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            // Sends the selfChange flag rather than the setting's value, and trySend drops it
            // instead of suspending if the buffer is full.
            trySend(selfChange)
        }
    }
    // Gives each collector a signal at once, before any change happens.
    trySend(true)
    val uri = Settings.Secure.getUriFor(key)
    registerContentObserver(uri, true, observer)
    awaitClose { unregisterContentObserver(observer) }
}
