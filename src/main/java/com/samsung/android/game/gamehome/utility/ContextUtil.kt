package com.samsung.android.game.gamehome.utility

import android.content.Context
import com.samsung.android.game.gamehome.R
import java.util.UUID

/**
 * Identifiers of this device and labels that the play time and restore tasks read from the
 * context. The device key is made once (hashed from DeviceIdHelper's identifier) and kept in the
 * app's preferences, so play time rows of this device keep one key.
 */
object ContextUtil {

    private const val PREFS = "device_identity"
    private const val KEY_DEVICE_ID = "device_id"

    @JvmStatic
    @Synchronized
    fun getDeviceId(context: Context): String {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_DEVICE_ID, null)?.let { return it }
        val id = DeviceIdHelper.getHashedDeviceId(context)
        prefs.edit().putString(KEY_DEVICE_ID, id).apply()
        return id
    }

    @JvmStatic
    fun getDeviceGuid(context: Context): String = getDeviceId(context)

    @JvmStatic
    fun getDeviceUacKey(context: Context): String = getDeviceId(context)

    /** The device's own identifier (IMEI, serial, or a new UUID), sent where data collection is allowed. */
    @JvmStatic
    fun getDeviceIdentifier(context: Context): String = DeviceIdHelper.getDeviceIdentifier(context)

    /** An identifier that tells nothing of the device: a new UUID on each call. */
    @JvmStatic
    fun getFallbackIdentifier(): String = UUID.randomUUID().toString()

    /** The label of games that have no genre. */
    @JvmStatic
    fun getGenreLabel(context: Context): String = context.getString(R.string.genre_etc)
}
