/*
 * Derives hashed device identifiers. getId picks its source in order, the IMEI first and the
 * hardware serial second, and hashes it; getDeviceSerial hashes the serial alone. A
 * SecurityException while reading is logged and treated as an empty value. An empty source hashes
 * to an empty string, so callers get "" when nothing could be read.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import com.samsung.android.game.gamehome.log.logger.GLog

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object UniqueIdUtil {

    fun getId(context: Context): String {
        return hash(getSource(context))
    }

    fun getDeviceSerial(): String {
        val serialNumber = try {
            // A SecurityException, as when the app lacks the needed permission, is logged and
            // leaves the serial empty.
            Build.getSerial()
        } catch (e: SecurityException) {
            GLog.e(e)
            ""
        }
        return hash(serialNumber)
    }

    private fun getSource(context: Context): String {
        val imei: String = getImei(context)
        if (imei.isNotBlank()) return imei

        val serial: String = try {
            // The serial is read only when overOreo returns true; otherwise it stays empty.
            if (PlatformUtil.overOreo()) Build.getSerial() else ""
        } catch (e: SecurityException) {
            GLog.e(e)
            ""
        }
        if (serial.isNotBlank()) return serial

        // When neither source is usable, this empty string makes hash return "".
        return ""
    }

    private fun getImei(context: Context): String {
        // as? yields null instead of throwing if the service is absent or of another type.
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        if (PlatformUtil.overOreo() && telephonyManager != null) {
            try {
                // imei may come back null, which is mapped to "".
                return telephonyManager.imei ?: ""
            } catch (e: SecurityException) {
                GLog.e(e)
            }
        }

        return ""
    }

    // SHA-256 of the text with fixed suffixes appended, as a lowercase hex string
    private fun hash(plainText: String): String {
        // Empty input returns at once, so an absent ID never becomes the hash of the suffixes
        // alone.
        if (plainText.isEmpty()) return ""

        var hashedString = ""
        val salt = "kjk3"
        val pepper = "syk6"
        val seed = "wkj5"
        val saltedMessage = "$plainText$salt$pepper$seed"

        try {
            val digest = MessageDigest.getInstance("SHA-256")
            // Kotlin's toByteArray encodes the text as UTF-8.
            digest.update(saltedMessage.toByteArray())
            val hashedByteArray = digest.digest()

            val hashedHexStringBuffer = StringBuffer()
            for (i in hashedByteArray.indices) {
                val value = 0xff and hashedByteArray[i].toInt()
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
                // byte 0x0a becomes "10a" and then "0a". The 32 digest bytes give 64 characters.
                hashedHexStringBuffer.append(Integer.toHexString(0x100 + value).substring(1))
            }
            hashedString = hashedHexStringBuffer.toString()
        } catch (e: NoSuchAlgorithmException) {
            // On this failure hashedString stays "".
            GLog.e(e)
        }

        return hashedString
    }
}
