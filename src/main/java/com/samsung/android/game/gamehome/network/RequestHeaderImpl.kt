/*
 * Builds the values that describe this device and app to the network layer and serves them three
 * ways: as one map through asMap, as one colon-joined string through toString, and as single
 * getters. Some values are fixed when the object is built (dm, ov, av, cs), while others are read
 * again on every call. Account and region values come from the preference data source. asMap
 * suspends to read them, while the getters block the calling thread through preferenceString.
 */
package com.samsung.android.game.gamehome.network

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.logging.Forest
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.DeviceIdHelper
import app.util8.DeviceInfo
import app.util8.TestUtils.getMccFromSim
import app.util8.TestUtils.getTestServerDm
import app.util8.TestUtils.getTestServerMnc
import app.util8.TestUtils.isTestServerEnabled
import com.samsung.android.game.gamehome.feature.FeatureManager
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.utility.TestSettings
import com.samsung.android.game.gamehome.utility.runWithTimeout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone

//This is a utility class to get the default header values for requests
class RequestHeaderImpl(
    private val context: Context,
    private val featureProvider: FeatureManager,
    private val preferenceDataSource: PreferenceSettingDataSource,
    private val settingRepository: SettingsRepositoryOps
) : CommonParams, RequestHeader {
    /**
     * Read once at construction, so a later change to the test-server switch reaches dm only on a
     * new instance, unlike getOsVersion.
     */
    override val dm = if (isTestServerEnabled(context)) {
        getTestServerDm(context)
    } else {
        DeviceInfo.getDeviceModel()
    }
    override val ov = Build.VERSION.SDK_INT.toString()
    override val an = "com.samsung.android.game.gamehome"
    /**
     * Needs an to be set already, which holds because Kotlin runs property initialisers from top
     * to bottom.
     */
    override val av = AppInfoUtil.getVersionName(context, an)
    override val cs = DeviceInfo.getTestAwareSalesCode(context)

    /**
     * Kept lazy so the support check, bounded by a 300 ms timeout, runs only on first use of
     * uiInfo and at most once per instance; later reads reuse the stored result.
     */
    private val uiInfoLazy = lazy {
        // The hashed device id when the support check answers yes within 300 ms, else the hashed
        // serial.
        if (runWithTimeout(300L) { featureProvider.isFeatureSupported() } == true) {
            DeviceIdHelper.getHashedDeviceId(context)
        } else {
            DeviceIdHelper.getHashedSerial()
        }
    }

    val uiInfo: String
        get() = uiInfoLazy.value

    // The older RequestHeader's names for the same header values (the Koin-era users read these).
    override val tz get() = getTimeZone()
    override val mn get() = getModelName()
    override val mc get() = getMobileCountryCode()
    override val dl get() = getDeviceLanguage()
    override val ui get() = uiInfo
    override val gd get() = getGameDeviceId()
    override val at get() = getAdTrackingId()
    override val headerInfo get() = toString()

    /**
     * Returns the SIM operator string after its first three characters, so "24001" gives "01". In
     * test-server mode the test value is used instead. A missing telephony service, a null
     * operator, an operator of three or fewer characters, or an empty result all end as "NONE".
     */
    fun getMobileNetworkCode(): String {
        val mnc = if (isTestServerEnabled(context)) {
            getTestServerMnc(context)
        } else {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperator?.run {
                if (length > 3) {
                    //  get mobile network code
                    substring(3)
                } else {
                    null
                }
            }
        } ?: ""

        return mnc.ifEmpty {
            "NONE"
        }
    }


    /**
     * Reads preferences by suspending on the first emitted value rather than blocking. Entries
     * with an empty value are dropped, so no GD key is present while the account GUID preference
     * is unset. CC falls back to "SWE" when its preference has never been set.
     */
    suspend fun asMap(): Map<String, String> = mapOf(
        //An identifier linked to the user's time zone
        "TZ" to getTimeZoneId(),
        //Device model
        "DM" to getDeviceModel(),
        //OS version
        "OV" to getOsVersion(),
        //The version of the app currently running
        "AV" to av,
        //Application package name
        "AN" to an,
        //Mobile network code
        "MN" to getMobileNetworkCode(),
        //Mobile country code
        "MC" to getMobileCountryCode(),
        //Sales Code
        "CS" to getCsc(),
        //UI Information
        "UI" to uiInfo,
        //Device locale (language and country)
        "DL" to getLocale(),
        //GUID (uid) value
        "GD" to preferenceDataSource.observeString("pref_key_samsung_account_guid", "").first(),
        //Encrypted access token
        "AT" to preferenceDataSource.observeString(
            "pref_key_samsung_account_encrypted_access_token", ""
        ).first(),
        //API region
        "RG" to preferenceDataSource.observeString(
            "pref_key_api_region", ""
        ).first(),
        //Device name
        "DN" to URLEncoder.encode(
            Settings.Global.getString(
                context.contentResolver,
                Settings.Global.DEVICE_NAME,
            ) ?: "",
            "UTF-8"
        ).toString(),
        //Mobile country code from simInfo
        "MC_S" to getMccFromSim(context, true),
        //Get current country code from preference
        "CC" to preferenceDataSource.observeString("pref_key_cc3", "SWE").first(),
        //Play log alarm key
        "MK" to preferenceDataSource.observeString("PLAY_LOG_ALARM_KEY", "").first(),
    ).filter { it.value.isNotEmpty() }

    /**
     * Joins language and country with an underscore, so "en" and "US" give "en_US". A locale
     * without a country yields the language alone and logs an error.
     */
    fun getLocale(): String {
        val locale = Locale.getDefault()
        val country = locale.language
        val region = locale.country

        if (region.isEmpty()) {
            Forest.error("Device locale has no country: $locale")
            return country
        }

        return "${country}_${region}"
    }

    fun getCsc(): String {
        return cs
    }

    /**
     * Checks the test-server switch on every call, so the map and string forms follow a change
     * without a new instance.
     */
    override fun getOsVersion(): String {
        return if (isTestServerEnabled(context)) {
            TestSettings.getServerOv(context)
        } else {
            ov
        }
    }

    fun getPackageName() = an

    override fun getAppVersion() = av

    override fun getMobileCountryCode() =
        getMccFromSim(context, true)

    fun getTimeZoneId () = TimeZone.getDefault().id

    // The CommonParams names of the header values above (toMap keys TZ, DM, ..., MK)
    override fun getTimeZone() = getTimeZoneId()
    override fun getDeviceModel() = dm
    override fun getAppName() = an
    override fun getModelName() = getMobileNetworkCode()
    override fun getCountrySetting() = cs
    override fun getUiType() = uiInfo
    override fun getDeviceLanguage() = getLocale()
    override fun getGameDeviceId() = preferenceString("pref_key_samsung_account_guid", "")
    override fun getAdTrackingId() = preferenceString("pref_key_samsung_account_encrypted_access_token", "")
    override fun getRegion() = preferenceString("pref_key_api_region", "")
    override fun getDeviceName(): String =
        URLEncoder.encode(Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME) ?: "", "UTF-8")
    override fun getMccSim() = getMccFromSim(context, true)
    override fun getCarrierCode() = preferenceString("pref_key_cc3", "SWE")
    override fun getMarketCode() = preferenceString("PLAY_LOG_ALARM_KEY", "")

    /**
     * Blocks the calling thread until the preference flow emits its first value, so callers of
     * these getters wait for the read.
     */
    private fun preferenceString(key: String, defaultValue: String): String =
        runBlocking { preferenceDataSource.observeString(key, defaultValue).first() }

    /**
     * Joins ten values with ':' in the order TZ, DM, OV, AV, AN, MN, MC, CS, DL, UI. No
     * preference-backed value is included, though the first read of uiInfo may wait on the support
     * check.
     */
    override fun toString() = buildString {
        val tz = getTimeZoneId()
        val ov = getOsVersion()
        val mn = getMobileNetworkCode()
        val mc = getMobileCountryCode()
        val dl = getLocale()
        val ui = uiInfo

        append(tz)
        append(":")
        append(getDeviceModel())
        append(":")
        append(ov)
        append(":")
        append(av)
        append(":")
        append(an)
        append(":")
        append(mn)
        append(":")
        append(mc)
        append(":")
        append(cs)
        append(":")
        append(dl)
        append(":")
        append(ui)
    }
}
