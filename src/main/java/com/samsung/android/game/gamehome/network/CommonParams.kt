/*
 * Declares the string values a caller must supply about the device and app, and flattens them into
 * a request parameter map with toMap. Each getter is called twice per entry: once to test for an
 * empty string and once to store the value.
 */
package com.samsung.android.game.gamehome.network

interface CommonParams {
    fun getTimeZone(): String
    fun getDeviceModel(): String
    fun getOsVersion(): String
    fun getAppVersion(): String
    fun getAppName(): String
    fun getModelName(): String
    fun getMobileCountryCode(): String
    fun getCountrySetting(): String
    fun getUiType(): String
    fun getDeviceLanguage(): String
    fun getGameDeviceId(): String
    fun getAdTrackingId(): String
    fun getRegion(): String
    fun getDeviceName(): String
    fun getMccSim(): String
    fun getCarrierCode(): String
    fun getMarketCode(): String

    /**
     * Builds a new map on each call and adds only the non-empty values, each under a fixed short
     * key. For example, if getRegion returns "" and the other sixteen getters return text, the map
     * has 16 entries and no "RG" key.
     */
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        if (getTimeZone().isNotEmpty()) map["TZ"] = getTimeZone()
        if (getDeviceModel().isNotEmpty()) map["DM"] = getDeviceModel()
        if (getOsVersion().isNotEmpty()) map["OV"] = getOsVersion()
        if (getAppVersion().isNotEmpty()) map["AV"] = getAppVersion()
        if (getAppName().isNotEmpty()) map["AN"] = getAppName()
        if (getModelName().isNotEmpty()) map["MN"] = getModelName()
        if (getMobileCountryCode().isNotEmpty()) map["MC"] = getMobileCountryCode()
        if (getCountrySetting().isNotEmpty()) map["CS"] = getCountrySetting()
        if (getUiType().isNotEmpty()) map["UI"] = getUiType()
        if (getDeviceLanguage().isNotEmpty()) map["DL"] = getDeviceLanguage()
        if (getGameDeviceId().isNotEmpty()) map["GD"] = getGameDeviceId()
        if (getAdTrackingId().isNotEmpty()) map["AT"] = getAdTrackingId()
        if (getRegion().isNotEmpty()) map["RG"] = getRegion()
        if (getDeviceName().isNotEmpty()) map["DN"] = getDeviceName()
        // The key "MC_S" is separate from "MC", so getMccSim and getMobileCountryCode never
        // overwrite each other.
        if (getMccSim().isNotEmpty()) map["MC_S"] = getMccSim()
        if (getCarrierCode().isNotEmpty()) map["CC"] = getCarrierCode()
        if (getMarketCode().isNotEmpty()) map["MK"] = getMarketCode()
        // mutableMapOf creates a LinkedHashMap, so iteration follows the insertion order above.
        return map
    }
}
