/*
 * Looks up per-country terms, privacy-policy and third-party-sharing types by matching the device
 * MCC against entries of a bundled JSON asset. Each public getter calls getCountryInfo, which
 * reads and parses the whole asset again, and the getter returns "NONE" when no entry matches or
 * loading fails.
 */
package com.samsung.android.game.gamehome.utility.country

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.TelephonyUtil
import java.io.InputStreamReader
import kotlin.jvm.JvmStatic

object CountryUtil {
    private const val COUNTRY_INFO = "country_info.json"

    @JvmStatic
    fun getTncType(context: Context): String = getCountryInfo(context)?.tncType ?: "NONE"

    @JvmStatic
    fun getPpType(context: Context): String = getCountryInfo(context)?.ppType ?: "NONE"

    @JvmStatic
    fun getThirdPartyType(context: Context): String = getCountryInfo(context)?.ppShareType ?: "NONE"

    /**
     * Returns the first entry whose mcc equals the device MCC ignoring case; any exception while
     * opening or parsing the asset is logged and gives null.
     */
    private fun getCountryInfo(context: Context): CountryUtil.Country? {
        val mcc = TelephonyUtil.getMcc(context, true)
        try {
            val reader = InputStreamReader(context.assets.open(COUNTRY_INFO))
            // The anonymous TypeToken subclass keeps the List<Country> element type at runtime, so
            // Gson builds Country objects rather than maps.
            val type = object : TypeToken<List<CountryUtil.Country>>() {}.type
            val countryList = reader.use { Gson().fromJson<List<Country>>(it, type) }
            countryList.forEach {
                if (it.mcc.equals(mcc, true)) {
                    return it
                }
            }
        } catch (e: Exception) {
            GLog.e("Exception : " + e.message)
        }
        return null
    }

    data class Country(
        @SerializedName("country_code") val code: String,
        @SerializedName("country_name") val name: String,
        @SerializedName("country_two_digit_code") val twoDigitCode: String,
        @SerializedName("mcc") val mcc: String,
        @SerializedName("pp_share_type") val ppShareType: String,
        @SerializedName("pp_type") val ppType: String,
        @SerializedName("tnc_type") val tncType: String
    )
}
