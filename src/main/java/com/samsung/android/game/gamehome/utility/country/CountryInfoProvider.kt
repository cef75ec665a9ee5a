/*
 * Looks up the pp and tnc type strings for the device's country by matching the carrier MCC
 * against a bundled JSON asset. Both public getters call findCountryInfo. It parses the whole
 * country_info.json list with Gson on every call and returns the first entry whose mcc equals the
 * device value, ignoring case. Any failure while opening or parsing is logged and treated as no
 * match, so the getters fall back to "NONE".
 */
package com.samsung.android.game.gamehome.utility.country

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.CarrierInfo
import java.io.InputStreamReader

object CountryInfoProvider {

    data class Country(
        @SerializedName("country_code") val code: String,
        @SerializedName("country_name") val name: String,
        @SerializedName("country_two_digit_code") val twoDigitCode: String,
        @SerializedName("mcc") val mcc: String,
        @SerializedName("pp_share_type") val ppShareType: String,
        @SerializedName("pp_type") val ppType: String,
        @SerializedName("tnc_type") val tncType: String
    )

    fun getPpType(context: Context): String {
        val countryInfo = findCountryInfo(context)
        return countryInfo?.ppType ?: "NONE"
    }

    fun getTncType(context: Context): String {
        val countryInfo = findCountryInfo(context)
        return countryInfo?.tncType ?: "NONE"
    }

    private fun findCountryInfo(context: Context): Country? {
        val mcc = CarrierInfo.getMcc(context, true)

        return try {
            val inputStream = context.assets.open("country_info.json")
            val reader = InputStreamReader(inputStream)

            val gson = Gson()
            val type = CountryListType().type
            // use closes the reader, and with it the asset stream, even when parsing throws.
            val countries = reader.use { gson.fromJson<List<Country>>(it, type) }

            return countries.firstOrNull {
                it.mcc.equals(mcc, ignoreCase = true)
            }
        } catch (e: Exception) {
            AppLogger2.e("Exception : ${e.message}")
            null
        }
    }

    /**
     * This subclass keeps the List<Country> type argument at runtime, so Gson builds typed Country
     * objects instead of generic maps.
     */
    private class CountryListType : TypeToken<List<Country>>() {}
}
