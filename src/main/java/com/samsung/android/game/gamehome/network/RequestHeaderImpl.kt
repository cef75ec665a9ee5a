package com.samsung.android.game.gamehome.network

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.flow.switching.SettingsRepositoryOps
import app.logging.Forest
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import app.util2.JsonParser
import app.util8.DeviceInfo
import app.util8.getMccFromSim
import app.util8.isTestServerEnabled
import app.util8.testServerDm
import app.util8.testServerMnc
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import featureprovider.FeatureProvider
import kotlinx.coroutines.flow.first
import network.result.RequestHeader
import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone

//This is a utility class to get the default header values for requests
class RequestHeaderImpl(
    private val context: Context,
    private val featureProvider: FeatureProvider,
    private val preferenceDataSource: PreferenceSettingDataSource,
    private val settingRepository: SettingsRepositoryOps
) : RequestHeader {
    /**
     * The device model is fixed when this object is built, so switching the test server on or off
     * later has no effect on it until a new instance is created.
     */
    private val dm = if (context.isTestServerEnabled()) {
        context.testServerDm
    } else {
        DeviceInfo.getDeviceModel()
    }
    /**
     * Captured once. getOsVersion checks the test-server flag on every call and uses this value
     * only when that flag is off.
     */
    private val ov = Build.VERSION.SDK_INT.toString()
    private val an = "com.samsung.android.game.gamehome"
    private val av = AppInfoUtil.getVersionName(context, an)
    private val cs = DeviceInfo.getTestAwareSalesCode(context)

    /**
     * The initializer receives this object before construction finishes, but it runs only on the
     * first read of uiInfo, and the result is cached after that.
     */
    private val uiInfoLazy = lazy(SupportedCheckAction(this))

    override val uiInfo: String
        get() = uiInfoLazy.value

    override fun getMobileNetworkCode(): String {
        // simOperator is the MCC followed by the MNC, so "310260" gives "260". A value of three
        // characters or fewer, or no TelephonyManager, gives "".
        val mnc = if (context.isTestServerEnabled()) {
            context.testServerMnc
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

        // An empty result, including an empty test-server value, becomes "NONE", so "MN" is never
        // dropped from the map.
        return mnc.ifEmpty {
            "NONE"
        }
    }

    override val deviceModel: String
        get() = dm

    /**
     * Any empty value is removed from the map. GD, AT, RG and MK default to "" and are left out
     * while unset. CC defaults to "SWE". Each first() suspends until its flow emits. The two casts
     * throw unless the concrete repository and provider types are supplied.
     */
    override suspend fun asMap(): Map<String, String> = mapOf(
        //An identifier linked to the user's time zone
        "TZ" to getTimeZoneId(),
        //Device model
        "DM" to deviceModel,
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
        "MC_S" to context.getMccFromSim(true),
        //Get current country code from preference
        "CC" to (settingRepository as GameLauncherSettingRepositoryImpl).preferenceDataSource
            .observeString("pref_key_cc3", "SWE").first(),
        //Play log alarm key
        "MK" to (featureProvider as FeatureProviderImpl).dataSource
            .observeString("PLAY_LOG_ALARM_KEY", "").first(),
    ).filter { it.value.isNotEmpty() }

    /**
     * The variable country holds the language. For example, en-US gives "en_US". With no region,
     * only "en" is returned and an error is logged.
     */
    override fun getLocale(): String {
        val locale = Locale.getDefault()
        val country = locale.language
        val region = locale.country

        if (region.isEmpty()) {
            Forest.error("Device locale has no country: $locale")
            return country
        }

        return "${country}_${region}"
    }

    override fun getCsc(): String {
        return cs
    }

    override fun getOsVersion(): String {
        // The test-server OS version is read again on every call. The value cached at construction
        // is not used for it.
        return if (context.isTestServerEnabled()) {
            JsonParser.getString(context, context.getString(R.string.PREF_KEY_TEST_SERVER_OV), "")
        } else {
            ov
        }
    }

    override fun getPackageName() = an

    override fun getAppVersion() = av

    override fun getMobileCountryCode() =
        context.getMccFromSim(true)

    override fun getTimeZoneId () = TimeZone.getDefault().id

    /**
     * This joins ten values with ":", and empty values leave empty segments. It uses only the
     * non-suspending values, so no account or preference values appear.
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
        append(deviceModel)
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
