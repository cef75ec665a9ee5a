/*
 * Derives hashed device identifiers: the IMEI, else the hardware serial, else a random UUID, is
 * suffixed with hashKey and hashed with SHA-256 into 64 lowercase hex characters. Each reader logs
 * its own failure and yields an empty string or "unknown" instead of throwing.
 */
package com.samsung.android.game.gamehome.utility

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

object DeviceIdHelper {
    fun getHashedSerial(): String {
        // If the serial read fails, the text "unknown" is hashed, so the result is still a
        // non-empty digest.
        return sha256Hex(getHardwareSerial())
    }

    fun getHashedDeviceId(context: Context): String {
        return sha256Hex(getDeviceIdentifier(context))
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    private fun getHardwareSerial(): String {
        return runCatching {
            Build.getSerial()
        }.onFailure {
            AppLogger2.error("Failed to get hardware serial: $it")
        }.getOrElse {
            "unknown"
        }
    }

    fun getDeviceIdentifier(context: Context): String {
        val deviceId = getImei(context)
        if (deviceId.isNotBlank()) {
            return deviceId
        }
        val serial = getHardwareSerial()
        // Skips the "unknown" value that getHardwareSerial returns on failure, so that text never
        // becomes the identifier.
        if (serial.isNotBlank() && serial != "unknown") {
            return serial
        }
        // The UUID is not stored, so each call that reaches here returns a different identifier.
        AppLogger2.info("Generate random uuid")
        return UUID.randomUUID().toString()
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    fun getImei(context: Context): String {
        return runCatching {
            // Because runCatching is inline, this return leaves getImei itself and gives an empty
            // string when no TelephonyManager is available.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
            when {
                SamsungPlatformUtils.isAndroid14OrLater() -> telephonyManager.primaryImei
                SamsungPlatformUtils.isEnabledByDefault() -> telephonyManager.imei ?: ""
                else -> ""
            }
        }.onFailure { t ->
            AppLogger2.error("Failed to get imei: $t")
        }.getOrElse { "" }
    }

    private val hashKey: String
        get() = "SALT_PART_1" + "SALT_PART_2" + "SALT_PART_3"

    private fun sha256Hex(str: String): String {
        // Empty input maps to empty output instead of to the digest of the suffix alone.
        if (str.isEmpty()) {
            return ""
        }
        val appended = str + hashKey
        return try {
            val instance = MessageDigest.getInstance("SHA-256")
            instance.update(appended.toByteArray())
            val digest = instance.digest()
            val hexString = StringBuffer()
            for (byte in digest) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1, so
                // each byte becomes two digits. Byte 0x0A gives 266, then "10a", then "0a". Byte
                // -1 masks to 255, then "1ff", then "ff".
                val hex = ((byte.toInt() and 0xFF) + 0x100).toString(16)
                hexString.append(hex.substring(1))
            }
            hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            AppLogger2.exception(e)
            ""
        }
    }
}
