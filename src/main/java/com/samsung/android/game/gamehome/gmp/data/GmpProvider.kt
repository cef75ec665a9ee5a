/*
 * Builds the authentication, handshake and header data that GMP web content needs, and stores GMP
 * notification and promotion settings. Most builders first check the HOME_GMP_SUPPORT feature
 * value and return an empty string when it is off. When the SDK holds a valid JWT, they use the
 * SDK common header and access token. Otherwise they fall back to the country code, locale
 * language and client secret from the parameters provider. Notifications are saved as JSON under a
 * preference key and read back through SettingsFlow.
 */
package com.samsung.android.game.gamehome.gmp.data

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider as AccountSettingProvider
import android.content.Context
import android.os.SemSystemProperties
import app.gmp.cache.SettingsContainer
import app.gmp.cache.SettingsFlow
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.gmp.data.params.GmpParametersProvider
import com.samsung.android.sdk.gmp.Gmp
import com.samsung.android.game.gamehome.utility.DeviceIdHelper
import com.samsung.android.game.gamehome.feature.FeatureProvider
import app.logging.Forest
import com.samsung.android.game.gamehome.utility.PackageUtils
import userstatus.UserStatusSource
import app.util8.DeviceInfo
import app.util8.TestUtils
import org.json.JSONObject
import java.util.Locale

class GmpProvider(
    private val context: Context,
    private val accountSettings: AccountSettingProvider,
    private val settings: SettingsContainer,
    private val featureManager: FeatureProvider,
    private val params: GmpParametersProvider,
    private val userStatusSource: UserStatusSource,
) : domain.GmpProvider {
    /**
     * The feature value is fetched on every call rather than cached, so a flag change takes effect
     * on the next request.
     */
    override suspend fun isGmpEnabled(): Boolean = featureManager.getFeatureValue(FeatureKey.HOME_GMP_SUPPORT)

    override suspend fun getAccessToken(): String {
        // Both an invalid JWT and a disabled feature give the same empty string. The JWT is
        // checked first, so the feature value is only read once a token exists.
        return if (!Gmp.isValidJWT(context)) {
            ""
        } else if (!isGmpEnabled()) {
            ""
        } else {
            Gmp.getAccessToken(context)
        }
    }

    override suspend fun getAuthInfoJson(): String {
        if (!isGmpEnabled()) {
            Forest.error("gmp is disabled")
            return ""
        }
        try {
            val json = JSONObject()
            // With a valid JWT, every SDK common header entry is copied as is. Without one, a
            // smaller anonymous set is built from the parameters provider.
            if (Gmp.isValidJWT(context)) {
                val commonHeaderMap = Gmp.getCommonHeader(context, false)
                if (commonHeaderMap != null) {
                    commonHeaderMap.forEach { (key, value) ->
                        json.put(key, value)
                    }
                    val physicalAddress = commonHeaderMap["x-gmp-phyaddress"]
                    // A missing or empty physical address is not overwritten. Instead, the hashed
                    // device serial is added under a separate backup key.
                    if (physicalAddress.isNullOrEmpty()) {
                        json.put("x-gmp-backup-phyaddress", DeviceIdHelper.getHashedSerial())
                    }
                }
                val token = Gmp.getAccessToken()
                json.put("Authorization", token)
            } else {
                json.put(
                    "x-gmp-cc2",
                    params.getLocationInfo().alpha2Code
                )
                json.put(
                    "x-gmp-lang",
                    Locale.getDefault().language
                )
                json.put("x-gmp-pt", "01")
                json.put(
                    "x-gmp-prod",
                    params.clientSecret
                )
            }

            var bwr = ""

            // Reading the system property may throw where it is not accessible. Catching Throwable
            // keeps the empty string, so x-gmp-bwr is always written.
            try {
                bwr = SemSystemProperties.get("ro.boot.warranty_bit")
            } catch (e: Throwable) {
                // property not available, keep the empty value
            }
            json.put("x-gmp-bwr", bwr)
            val parentcontrol = if (accountSettings.isChildrenUser()) "Y" else "N"
            json.put("x-gmp-parentcontrol", parentcontrol)
            return json.toString()
        } catch (e: Exception) {
            Forest.error(e)
        }
        return ""
    }

    override suspend fun getHandshakeJson(): String {
        if (!isGmpEnabled()) {
            Forest.error("gmp is disabled")
            return ""
        }
        try {
            val json = JSONObject()
            val commonHeaderMap = Gmp.getCommonHeader(context, false)
            // authkey and model id are added only when the JWT is valid and the header map is
            // non-null. For example, dmid "abc" and token "t" give "dmid=abc&token=t". The
            // remaining keys are always written.
            if (Gmp.isValidJWT(context) && commonHeaderMap != null) {
                val deviceId = commonHeaderMap["x-gmp-dmid"]
                val token = Gmp.getAccessToken()
                val authkey = "dmid=" + deviceId + "&" + "token=" + token
                json.put("authkey", authkey)
                json.put(
                    "x-gmp-model-id", commonHeaderMap["x-gmp-model-id"]
                )
            }
            json.put("region", params.getLocationInfo().alpha3Code)
            val version = PackageUtils.getVersionName(
                params.context,
                "com.samsung.android.game.gamehome"
            )
            json.put("version", version)
            // cif carries the test or production base URL, chosen by the test flag in getBaseUrl.
            json.put("cif", getBaseUrl())
            json.put("dateformat", "yyyy-MM-dd")
            return json.toString()
        } catch (e: Exception) {
            Forest.error(e)
        }
        return ""
    }

    /**
     * The feature flag is not checked here. The fallback map is built only when the SDK returns
     * null, and unlike the auth JSON fallback it has no x-gmp-pt entry.
     */
    override suspend fun getHeaders(): Map<String, String> {
        return Gmp.getCommonHeader(context, true)
            ?: mutableMapOf<String, String>().apply {
                put("x-gmp-cc2",
                    params.getLocationInfo().alpha2Code)
                put("x-gmp-lang",
                    Locale.getDefault().language)
                put("x-gmp-prod",
                    params.clientSecret)
            }
    }

    override fun notificationsFlow(): SettingsFlow {
        // The empty default means nothing has been saved yet.
        val flow = settings.settingDataSource.observeString("pref_gmp_notifications", "")
        // the last argument selects how the stored value is mapped
        return SettingsFlow(flow, settings, 1)
    }

    override fun readPromotionIdsFlow(): SettingsFlow {
        Forest.debug("")
        val flow = settings.settingDataSource.observeString("pref_read_promotion_ids", "")
        return SettingsFlow(flow, settings, 4)
    }

    override suspend fun getUserStatusJson(keyColumnName: String): String {
        // Children users always report false, and the user status source is not queried for them.
        val value =
            if (accountSettings.isChildrenUser()) false else userStatusSource.isMarketingEmailReceiveEnabled()
        try {
            val jobj = JSONObject()
            jobj.put("keyName", keyColumnName)
            // The value is stored as the string "true" or "false", not as a JSON boolean.
            jobj.put("value", if (value) "true" else "false")
            return jobj.toString()
        } catch (e: Exception) {
            Forest.error("userStatus Exception : " + e.toString())
        }
        return ""
    }

    override fun isGmpUrl(url: String): Boolean {
        if (url.isBlank()) return false

        // The loop covers both baseUrls entries and matches them case-insensitively.
        val baseUrlCnt = 2
        for (idx in 0 until baseUrlCnt) {
            val check =
                url.startsWith(
                    baseUrls[idx],
                    true
                )
            if (check)
                return true

        }

        // The regional media host depends on the device country: "KR" picks the kr prefix, and any
        // other code picks us. Unlike the base URL check, this match is case-sensitive.
        var country = "https://"
        country += if (DeviceInfo.getCountryIso2() == "KR") "kr" else "us"
        country += ".media-service.example/"

        return (url.startsWith(
            country,
            false
        ) ||
                url.startsWith("https://images.example/", false))
    }

    override suspend fun saveNotifications(notifications: List<GmpNotificationData?>) {
        // The whole list replaces the stored value, and null entries are serialized as JSON nulls.
        val json = settings.gson().toJson(notifications)
        settings.settingDataSource.putString("pref_gmp_notifications", json)
    }

    companion object {
        /**
         * Index 0 is the test host and index 1 is production. getBaseUrl depends on this order.
         */
        private val baseUrls: Array<String> = arrayOf(
            "https://test-content.example/",
            "https://content.example/"
        )
    }

    override fun getBaseUrl(): String? {
        val isTestApi = TestUtils.getTestFlag(context, R.string.PREF_KEY_TEST_ENABLE_GMP_TEST)
        return if (isTestApi) baseUrls[0] else baseUrls[1]
    }

}
