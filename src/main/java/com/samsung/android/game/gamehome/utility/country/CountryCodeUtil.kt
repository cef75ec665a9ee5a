package com.samsung.android.game.gamehome.utility.country

import android.content.Context
import android.os.SemSystemProperties
import java.util.Locale

/**
 * Country rules keyed by ISO 3166 alpha-2 code: the countries whose legal texts differ (Korea,
 * Turkiye, the USA), the GDPR area, and where game ratings are shown.
 */
object CountryCodeUtil {

    enum class Country(val code: String) {
        Korea("KR"),
        USA("US"),
        Turkiye("TR");

        companion object {
            @JvmField
            val countryMap: Map<String, Country> = values().associateBy { it.code }

            @JvmField
            val map: Map<String, Country> = countryMap
        }
    }

    /** The EU, the other EEA states, the United Kingdom and Switzerland. */
    private val GDPR_COUNTRIES = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
        "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
        "IS", "LI", "NO", "GB", "CH"
    )

    /** Countries whose store shows a rating image without a rating detail. */
    private val GRADE_IMAGE_COUNTRIES = setOf("BR", "AU", "DE")

    private fun normalize(countryCode: String?): String = countryCode.orEmpty().uppercase(Locale.ROOT)

    /** The device's country (the CSC country ISO, else the locale's country), upper case. */
    @JvmStatic
    fun getCountryCode(): String =
        normalize(SemSystemProperties.getCountryIso().ifEmpty { Locale.getDefault().country })

    @JvmStatic
    fun isKorea(countryCode: String?): Boolean = normalize(countryCode) == Country.Korea.code

    @JvmStatic
    fun isTurkiye(countryCode: String?): Boolean = normalize(countryCode) == Country.Turkiye.code

    @JvmStatic
    fun isGdprCountry(context: Context?, countryCode: String?): Boolean = normalize(countryCode) in GDPR_COUNTRIES

    /** Korea shows the rating image and its detail. */
    @JvmStatic
    fun hasGameGradeInfo(countryCode: String?): Boolean = isKorea(countryCode)

    @JvmStatic
    fun hasGameGradeImage(countryCode: String?): Boolean = normalize(countryCode) in GRADE_IMAGE_COUNTRIES
}
