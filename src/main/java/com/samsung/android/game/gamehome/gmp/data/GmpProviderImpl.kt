/*
 * Implements the GMP repository by linking a JSON protocol to local Android state. readValue
 * decodes an app-list request with Gson, fills each entry from PackageManager and encodes it back.
 * The auth and handshake builders return an empty string when the HOME_GMP_SUPPORT feature is off
 * or when building throws. Whether SDK credentials are included depends on Gmp.isValidJWT; when
 * the JWT is not valid, location and product values from GmpParametersProvider are used instead.
 * Storage and observation calls go straight to GmpLocalDataSource, and the URL checks compare
 * prefixes against the constant hosts.
 */
package com.samsung.android.game.gamehome.gmp.data

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.SemSystemProperties
import com.google.gson.Gson
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureManager
import com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParametersProvider
import com.samsung.android.game.gamehome.gmp.domain.model.AppListRequest
import com.samsung.android.game.gamehome.gmp.domain.model.GmpAppInfo
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.DeviceRegion
import com.samsung.android.game.gamehome.utility.DeviceIdHelper
import com.samsung.android.game.gamehome.utility.TestSettings
import com.samsung.android.game.gamehome.utility.extension.getInstallerPackage
import com.samsung.android.game.gamehome.utility.extension.getPackageInfoOrNull
import com.samsung.android.sdk.gmp.Gmp
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import java.util.Locale

/**
 * Apart from the lazily created Gson, the class keeps no mutable state of its own, so each result
 * is derived from the injected services at call time.
 */
class GmpProviderImpl(
    private val context: Context,
    private val samsungAccountSettingProvider: AccountSettingService,
    private val gmpLocalDataSource: GmpLocalDataSource,
    private val featureProvider: FeatureManager,
    private val gmpParametersProvider: GmpParametersProvider,
    private val smpProvider: GmpLocalRepository
) : GmpRepository {

    companion object {
        private const val CLOUDFRONT_BASE_URL = "https://cdn.example/"
        private const val GMP_BASE_URL = "https://api.example/"
        private const val KR_MCSVC_URL = "https://kr.region.example/"
        private const val US_MCSVC_URL = "https://us.region.example/"
        /**
         * Order matters: getBaseUrl returns index 0 when the GMP test setting is on and index 1
         * otherwise, while isBaseUrl accepts either entry.
         */
        private val BASE_URLS = arrayOf(CLOUDFRONT_BASE_URL, GMP_BASE_URL)
        private const val IMG_BASE_URL = "https://img.example/"

        private const val CC_HEADER = "x-gmp-cc2"
        private const val PROD_HEADER = "x-gmp-prod"
        private const val LANG_HEADER = "x-gmp-lang"
    }

    private val gson: Gson by lazy {
        Gson()
    }

    override suspend fun getHeaders(): Map<String, String> {
        // Without common SDK headers, fall back to locally built ones
        return Gmp.getCommonHeader(context, true) ?: mutableMapOf<String, String>().apply {
            // Unlike getAuthInfoJson, this path asks the SDK for headers with true and checks
            // neither the feature flag nor JWT validity.
            val locationInfo = gmpParametersProvider.getLocationInfo()
            put(CC_HEADER, locationInfo.cc2)
            put(LANG_HEADER, Locale.getDefault().language)
            put(PROD_HEADER, gmpParametersProvider.getProductName())
        }
    }

    /**
     * The decoded request is changed in place and then serialized again. When an entry is both
     * mobile and sticker, the mobile branch wins, and entries of any other kind are marked not
     * installed.
     */
    override fun readValue(requestJson: String): String {
        AppLogger2.debug(requestJson)
        val requestParams = gson.fromJson(requestJson, AppListRequest::class.java)
        for (app in requestParams.getAppList()) {
            when {
                app.isMobile -> { fillPackageInfo(app) }
                app.isSticker -> { handleSticker(app) }
                else -> { app.setInstalled(false) }
            }
        }
        return gson.toJson(requestParams)
    }

    private fun fillPackageInfo(app: GmpAppInfo) {
        val pm = context.packageManager
        // orEmpty lets an entry without a package name reach the lookup without a separate null
        // check.
        val packageName = app.getPackageName().orEmpty()
        val packageInfo: PackageInfo? = pm.getPackageInfoOrNull(packageName)
        if (packageInfo == null) {
            app.setInstalled(false)
            return
        }
        app.setInstalled(true)
        val enabledSettings = pm.getApplicationEnabledSetting(packageName)
        // Only the two disabled states count, so the default, enabled and any other state leave
        // isDisabled false.
        val isDisabled = enabledSettings == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                enabledSettings == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
        app.setDisabled(isDisabled)
        app.setFirstInstallTime(packageInfo.firstInstallTime)
        app.setVersionCode(packageInfo.longVersionCode.toInt())
        app.setVersionName(packageInfo.versionName)
        app.setInstaller(pm.getInstallerPackage(packageName))
    }

    private fun handleSticker(app: GmpAppInfo) {
        AppLogger2.info("sticker type is not implemented")
        app.setInstalled(false)
    }

    /**
     * An invalid JWT returns before the feature flag is read, so both conditions must hold for a
     * token to be returned.
     */
    override suspend fun getAccessToken(): String {
        if (!Gmp.isValidJWT(context)) {
            return ""
        }
        return if(isGmpEnabled()) {
            Gmp.getAccessToken(context)!!
        } else
            ""
    }

    /**
     * Only deletes expired coupons from the local source.
     */
    override suspend fun fetchSettings() = gmpLocalDataSource.deleteExpiredCoupons()

    override suspend fun getAuthInfoJson(): String {
        if(!isGmpEnabled()) {
            AppLogger2.info("gmp is disabled")
            return ""
        }

        // With a valid JWT, every SDK header is copied and the access token is added under
        // Authorization; otherwise a smaller set of headers without a token is built. In both
        // cases the warranty bit and the parent-control flag are appended.
        val jsonObject = JSONObject()
        return try {
            if(Gmp.isValidJWT(context)) {
                val headers = Gmp.getCommonHeader(context, false)
                headers?.apply {
                    this.forEach {
                        jsonObject.put(it.key, it.value)
                    }
                    // A hashed serial is added when the SDK map lacks a physical address or has an
                    // empty one; if the map itself is null, neither value is added.
                    if(headers["x-gmp-phyaddress"].isNullOrEmpty()) {
                        jsonObject.put("x-gmp-backup-phyaddress", DeviceIdHelper.getHashedSerial())
                    }
                }
                jsonObject.put("Authorization", Gmp.getAccessToken())
            }
            else {
                val locationInfo = gmpParametersProvider.getLocationInfo()
                jsonObject.put(CC_HEADER, locationInfo.cc2)
                jsonObject.put(LANG_HEADER, Locale.getDefault().language)
                jsonObject.put("x-gmp-pt", "01")
                jsonObject.put(PROD_HEADER, gmpParametersProvider.getProductName())
            }
            jsonObject.put("x-gmp-bwr", getWarrantyBit())
            // Gives Y for a child account and N otherwise.
            jsonObject.put("x-gmp-parentcontrol", samsungAccountSettingProvider.isChildUser().run { if(this) "Y" else "N" })
            jsonObject.toString()
        }
        catch (e: Exception) {
            AppLogger2.logError(e)
            ""
        }
    }

    /**
     * Any failure while reading the property, including a null result reaching !!, falls back to
     * an empty string.
     */
    private fun getWarrantyBit(): String =
        runCatching {
            SemSystemProperties.get("ro.boot.warranty_bit")!!
        }.getOrDefault("")

    /**
     * Only clears the locally stored coupons.
     */
    override suspend fun refreshToken() = gmpLocalDataSource.clearCoupons()

    override suspend fun getHandshakeJson(): String {
        if(!isGmpEnabled()) {
            AppLogger2.info("gmp is disabled")
            return ""
        }

        val jsonObject = JSONObject()
        return try {
            val headers = Gmp.getCommonHeader(context, false)
            // authkey and model id are added only when the JWT is valid and the SDK returned
            // headers; region, version, cif and dateformat are always written. For example, dmid
            // abc and token xyz give authkey dmid=abc&token=xyz.
            if(Gmp.isValidJWT(context) && headers != null) {
                jsonObject.put("authkey", "dmid=${headers["x-gmp-dmid"]}&token=${Gmp.getAccessToken()}")
                jsonObject.put("x-gmp-model-id", headers["x-gmp-model-id"])
            }
            val locationInfo = gmpParametersProvider.getLocationInfo()
            jsonObject.put("region", locationInfo.cc3)
            jsonObject.put("version", gmpParametersProvider.getAppVersion())
            // Uses the same URL getBaseUrl chooses, so the test setting also switches the
            // handshake target.
            jsonObject.put("cif", getBaseUrl())
            jsonObject.put("dateformat", "yyyy-MM-dd")
            jsonObject.toString()
        }
        catch (e: Exception) {
            AppLogger2.logError(e)
            ""
        }
    }

    /**
     * Devices in Korea use the KR host and all others use the US host.
     */
    private fun getRegionBaseUrl(): String = if(DeviceRegion.isKorea()) KR_MCSVC_URL else US_MCSVC_URL

    override fun isGmpUrl(url: String): Boolean {
        // Blank URLs are rejected first. Base URLs match without regard to case, while the region
        // and image prefixes must match case exactly.
        return url.isNotBlank() && (isBaseUrl(url) || url.startsWith(getRegionBaseUrl()) || url.startsWith(IMG_BASE_URL))
    }

    override fun isBaseUrl(url: String): Boolean {
        return BASE_URLS.any { url.startsWith(it, true) }
    }

    override suspend fun getUserStatusJson(keyName: String, value: String): String {
        // Child accounts always report false
        val userState = if(samsungAccountSettingProvider.isChildUser()) false else smpProvider.syncLocal()
        // Only the JSON building is inside the try; syncLocal runs before it, so a failure there
        // reaches the caller.
        return try {
            JSONObject().apply {
                put("keyName", keyName)
                // The state is sent as the string true or false, not as a JSON boolean.
                put("value", if(userState) "true" else "false")
            }.toString()
        } catch (e: Exception) {
            AppLogger2.info("userStatus Exception : $e")
            ""
        }
    }

    /**
     * Turning analytics on or off sets the coupons-loaded flag in the local source.
     */
    override suspend fun setAnalyticsEnabled(enabled: Boolean) = gmpLocalDataSource.setCouponsLoaded(enabled)

    /**
     * observeSettings streams the IDs of read coupons, observePending streams notifications, and
     * observeChanges streams the IDs of read promotions.
     */
    override fun observeSettings(): Flow<List<String>> = gmpLocalDataSource.getReadCouponsIdsAsFlow()

    override fun observePending(): Flow<List<GmpNotificationData>> = gmpLocalDataSource.getNotifications()

    override fun observeChanges(): Flow<List<String>> = gmpLocalDataSource.getReadPromotionIdsAsFlow()

    override fun getBaseUrl(): String {
        // The test setting selects the first base URL; otherwise the second one is used.
        if(TestSettings.isGmpTestEnabled(context)) {
            return BASE_URLS[0]
        }
        return BASE_URLS[1]
    }

    /**
     * This flag gates getAccessToken, getAuthInfoJson and getHandshakeJson.
     */
    override suspend fun isGmpEnabled(): Boolean = featureProvider.getFeatureValue(FeatureKey.HOME_GMP_SUPPORT)

    /**
     * Turning notifications on or off sets the coupons-expired flag.
     */
    override suspend fun setNotificationsEnabled(enabled: Boolean) = gmpLocalDataSource.setCouponsExpiredFlag(enabled)

    /**
     * removeEntries inserts the given IDs as promotions, saveEntries inserts coupons and
     * updateEntries updates promotions, each as a single call to the local source.
     */
    override suspend fun removeEntries(entries: List<String>) = gmpLocalDataSource.insertPromotions(entries)

    override suspend fun saveEntries(entries: List<GmpNotificationData>) = gmpLocalDataSource.insertCoupons(entries)

    override suspend fun updateEntries(entries: List<String>) = gmpLocalDataSource.updatePromotions(entries)
}
