/*
 * Derives mobile country and network codes and other SIM facts from the TelephonyManager system
 * service. getMcc and getMnc try sources in order and stop at the first non-empty result: the test
 * server setting, then the SIM operator, then the network operator. getMcc adds a country-ISO
 * lookup in resource arrays and an optional default. Operator strings are split with the first
 * three characters as the MCC and the rest as the MNC. Most lookups turn a missing service or
 * value into an empty string, null or a default.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.text.TextUtils
import android.telephony.TelephonyManager

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog

import java.util.Locale

import kotlin.jvm.JvmStatic

object TelephonyUtil {
    /**
     * Return Mobile Country Code
     */
    @JvmStatic
    fun getMcc(context: Context, useDefault: Boolean): String {
        // The test server setting overrides all lookups, so test values win over real SIM, network and CSC
        // data.
        if (TestSettings.isServerSettingEnabled(context)) {
            return TestSettings.getServerMcc(context)
        }

        var mcc = ""
        // With useDefault the last resort is "999"; without it the result is an empty string, so
        // callers must treat "" as unknown.
        val DEFAULT_MCC = if (useDefault) "999" else ""
        mcc = getMccViaSim(context)
        if (mcc.isNotEmpty()) {
            GLog.d("Mcc selected by sim : $mcc")
        } else {
            mcc = getMccViaNetwork(context)
            if (mcc.isNotEmpty()) {
                GLog.d("Mcc selected by network : $mcc")
            } else {
                // The CscUtil ISO code is looked up in country_iso, and the MCC is taken from the
                // same index of matched_mcc, so the two arrays must stay in the same order. For
                // example, an ISO at index 4 picks the fifth MCC entry.
                val countryIso = CscUtil.getCountryIsoCode()
                val countryArray = context.resources.getStringArray(R.array.country_iso)
                val typedArray = context.resources.obtainTypedArray(R.array.matched_mcc)
                try {
                    // A country not in the list gives indexOf -1. The out-of-range read then
                    // throws a RuntimeException, which is caught below and leaves mcc empty; a
                    // null entry also becomes empty.
                    mcc = typedArray.getString(countryArray.toList().indexOf(countryIso)) ?: ""
                } catch (e : RuntimeException) {
                    GLog.e("Not matched mcc with countryIso")
                } finally {
                    // Recycling in finally releases the TypedArray even when the lookup throws.
                    typedArray.recycle()
                }
                if (!mcc.isNullOrEmpty()) {
                    GLog.d("Mcc selected by country iso : $mcc")
                } else {
                    mcc = DEFAULT_MCC
                    GLog.d("Mcc selected by default : $mcc")
                }
            }
        }

        return mcc
    }

    @JvmStatic
    fun getMccViaSim(context: Context): String {
        if (TestSettings.isServerSettingEnabled(context)) {
            return TestSettings.getServerMcc(context)
        }

        val teleManager: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val operator: String? = teleManager?.simOperator
        var mcc = ""
        // The operator string holds the MCC and then the MNC, so "45005" gives MCC "450". Strings
        // of three characters or fewer are rejected, so a bare MCC yields an empty result.
        if (operator != null && operator.length > 3) {
            mcc = operator.substring(0, 3)
        }

        return mcc
    }

    @JvmStatic
    fun getMccViaNetwork(context: Context): String {
        if (TestSettings.isServerSettingEnabled(context)) {
            return TestSettings.getServerMcc(context)
        }

        // Same split as getMccViaSim, but it reads the registered network's operator, which can
        // differ from the SIM's while roaming.
        val teleManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val operator = teleManager?.networkOperator
        var mcc = ""
        if (operator != null && operator.length > 3) {
            mcc = operator.substring(0, 3)
        }

        return mcc
    }

    /**
     * Return Mobile Network Code
     */
    @JvmStatic
    fun getMnc(context: Context): String {
        // Unlike getMcc, there is no country-ISO lookup and no non-empty default: when neither the
        // SIM nor the network gives a code, the result is empty.
        if (TestSettings.isServerSettingEnabled(context)) {
            return TestSettings.getServerMnc(context)
        }

        var mnc = ""
        mnc = getMncViaSim(context)
        if (mnc.isNotEmpty()) {
            GLog.d("Mnc selected by sim : $mnc")
        } else {
            mnc = getMncViaNetwork(context)
            if (mnc.isNotEmpty()) {
                GLog.d("Mnc selected by network : $mnc")
            } else {
                mnc = ""
                GLog.d("Mnc selected by default : $mnc")
            }
        }

        return mnc
    }

    /**
     * The SIM's line number, or null when it can't be read (no SIM, or the phone-number permission
     * is not granted).
     */
    @JvmStatic
    @android.annotation.SuppressLint("MissingPermission", "HardwareIds")
    fun getPhoneNumber(context: Context): String? = try {
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.line1Number
    } catch (e: SecurityException) {
        null
    }

    @JvmStatic
    fun getMncViaSim(context: Context): String {
        if (TestSettings.isServerSettingEnabled(context)) {
            return TestSettings.getServerMnc(context)
        }

        val teleManager: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val operator: String? = teleManager?.simOperator
        var mnc = ""
        // Everything after the first three characters is the MNC, so "45005" gives "05" and
        // "310260" gives the three-digit "260".
        if (operator != null && operator.length > 3) {
            mnc = operator.substring(3)
        }

        return mnc
    }

    @JvmStatic
    fun getMncViaNetwork(context: Context): String {
        if (TestSettings.isServerSettingEnabled(context)) {
            return TestSettings.getServerMnc(context)
        }

        val teleManager: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val operator: String? = teleManager?.networkOperator
        var mnc = ""
        if (operator != null && operator.length > 3) {
            mnc = operator.substring(3)
        }

        return mnc
    }

    @JvmStatic
    fun getNetworkCountryIso(context: Context): String {
        val tm: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

        // The value is returned with its case unchanged, and empty when the service is missing.
        // getSimCountryIso differs: it uppercases and uses null.
        return tm?.networkCountryIso ?: ""
    }

    /**
     * Return Sim Card Country ISO code
     */
    @JvmStatic
    fun getSimCountryIso(context: Context): String? {
        val tm: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

        // An empty or missing ISO becomes null; otherwise it is uppercased with Locale.US, so "kr"
        // becomes "KR" whatever the device locale is.
        val simCountryIso = when {
            TextUtils.isEmpty(tm?.simCountryIso) -> null
            else -> tm?.simCountryIso?.uppercase(Locale.US)
        }
        return simCountryIso
    }

    /**
     * Check sim card is inserted or not
     */
    @JvmStatic
    fun hasSimCard(context: Context): Boolean {
        val tm: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Only a reported SIM_STATE_ABSENT counts as no SIM. A missing TelephonyManager, or any
        // other state such as locked or unknown, returns true.
        return tm == null || tm.simState != TelephonyManager.SIM_STATE_ABSENT
    }

    /**
     * Return subscriber id
     */
    @JvmStatic
    fun getSubscriberId(context: Context): String {
        val tm: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Without the required permission, the read throws SecurityException. That exception is
        // logged and becomes an empty string, as does a null id.
        return try {
            tm?.subscriberId ?: ""
        } catch (e : SecurityException) {
            GLog.e(e)
            ""
        }
    }

    /** Korean devices, where a change of the marketing consent is confirmed with its date. */
    @JvmStatic
    fun isSupportedOperator(): Boolean = app.util8.DeviceInfo.getCountryIso2() == "KR"

    /** Turkish devices, where the data-processing consent is asked (as on the Turkish welcome page). */
    @JvmStatic
    fun isDataProcessingSupported(): Boolean = app.util8.DeviceInfo.getCountryCode2() == "TR"
}
