/*
 * Holds the terms-and-conditions and privacy-policy URLs together with their versions and
 * countries, and exposes only the three URLs through getters. Equality and hashing cover all seven
 * fields, so two collections that differ only in a version or a country are unequal.
 */
package com.samsung.android.game.gamehome.app_domain.data

class UrlCollection(
    private val tncUrl: String,
    private val tncVer: String,
    private val tncCountry: String,
    private val ppUrl: String,
    private val ppVer: String,
    private val ppCountry: String,
    private val ppUrlForKoreaInit: String
    ) {
    fun getTncUrl(): String = tncUrl
    fun getPpUrl(): String = ppUrl
    fun getPpUrlForKoreaInit(): String = ppUrlForKoreaInit

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlCollection) return false
        if(tncUrl != other.tncUrl) return false
        if(tncVer != other.tncVer) return false
        if(tncCountry != other.tncCountry) return false
        if(ppUrl != other.ppUrl) return false
        if(ppVer != other.ppVer) return false
        if(ppCountry != other.ppCountry) return false
        if(ppUrlForKoreaInit != other.ppUrlForKoreaInit) return false
        return true
    }

    /**
     * Folds the same seven fields that equals compares, in constructor order with the multiplier
     * 31, so equal collections always hash equally.
     */
    override fun hashCode(): Int {
        var result = tncUrl.hashCode()
        result = 31 * result + tncVer.hashCode()
        result = 31 * result + tncCountry.hashCode()
        result = 31 * result + ppUrl.hashCode()
        result = 31 * result + ppVer.hashCode()
        result = 31 * result + ppCountry.hashCode()
        result = 31 * result + ppUrlForKoreaInit.hashCode()
        return result
    }

    /**
     * Prints every private field, including the versions and countries that have no getter.
     */
    override fun toString(): String =
        "UrlCollection(tncUrl=$tncUrl, tncVer=$tncVer, tncCountry=$tncCountry," +
                " ppUrl=$ppUrl, ppVer=$ppVer, ppCountry=$ppCountry, ppUrlForKoreaInit=$ppUrlForKoreaInit)"
}
