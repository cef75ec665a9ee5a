/*
 * Answers questions about the device's sales code, model and country. getSalesCode and
 * getDeviceModel return TestSettings values while the test server setting is enabled. The country
 * checks and checkDeviceAsLDU read the system properties directly. The privacy-region checks OR
 * together GDPR membership, taken from a string array resource, and fixed ISO codes for single
 * countries.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.os.Build
import android.os.SemSystemProperties
import com.samsung.android.game.gamehome.R

object CscUtil {
    fun checkDeviceAsLDU(): Boolean {
        // The system sales code is read directly here, so the test override in getSalesCode does
        // not apply; only the three listed codes give true.
        val salesCode = SemSystemProperties.getSalesCode()
        return ("PAP" == salesCode)
            || ("FOP" == salesCode)
            || ("LDU" == salesCode)
    }

    @JvmStatic
    fun isGdprOrLgpd(context: Context):Boolean{
        return (isUnderEuGdpr(context) || isBrazilCountryIso())
    }
    @JvmStatic
    fun isGdprOrLgpdOrKvkk(context: Context):Boolean{
        return (isUnderEuGdpr(context) || isBrazilCountryIso() || isTurkeyCountryIso())
    }

    fun isKoreaCsc(context: Context): Boolean {
        val salesCode = getSalesCode(context)
        // Any match in the csc_korea array counts, and an empty array gives false.
        return context.resources.getStringArray(R.array.csc_korea).asSequence().any {
            it == salesCode
        }
    }

    fun getSalesCode(context: Context): String {
        // When the test server setting is on, its values replace the system ones.
        return if (TestSettings.isServerSettingEnabled(context)) {
            TestSettings.getServerCsc(context)
        } else {
            SemSystemProperties.getSalesCode()
        }
    }

    fun getDeviceModel(context: Context): String {
        return if (TestSettings.isServerSettingEnabled(context)) {
            TestSettings.getServerDm(context)
        } else {
            getModelName()
        }
    }

    @JvmStatic
    fun isUnderEuGdpr(context: Context): Boolean {
        val countryIsoCode = getCountryIsoCode()
        return context.resources.getStringArray(R.array.eu_gdpr_country_iso).asSequence().any {
            it == countryIsoCode
        }
    }

    fun getCountryCode(): String = SemSystemProperties.getCountryCode()

    fun getCountryIsoCode(): String =
        SemSystemProperties.getCountryIso()

    @JvmStatic
    fun isChinaCountryIso(): Boolean =  getCountryIsoCode() == "CN"

    @JvmStatic
    fun isKoreaCountryIso(): Boolean =  getCountryIsoCode() == "KR"

    fun isUSACountryIso(): Boolean =  getCountryIsoCode() == "US"

    private fun isBrazilCountryIso(): Boolean =  getCountryIsoCode() == "BR"
    @JvmStatic
    fun isTurkeyCountryIso(): Boolean =  getCountryIsoCode() == "TR"

    @JvmStatic
    fun isIndiaCountryIso(): Boolean = getCountryIsoCode() == "IN"

    @JvmStatic
    fun getModelName(): String {
        val model = Build.MODEL
        // replaceFirst removes only the first "SAMSUNG-" found; the model "OMAP_SS" is returned
        // unchanged.
        return if ("OMAP_SS" == model) model else model.replaceFirst("SAMSUNG-", "")
    }
}
