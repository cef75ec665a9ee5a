/*
 * Asks an update-check service whether a newer build of a given package exists and emits the
 * service's response as a one-item flow. invoke first requires the store helper to report
 * availability, then builds a QueryInfo of package and device parameters, sends it through
 * UpdateCheckApi and turns the wrapped ApiResponse into either the body or a typed exception. When
 * the game launcher package is involved, it also writes a server version code and name into
 * SettingsRepositoryOps: from the response on success, or from the installed build on failure.
 * Everything upstream of flowOn runs on Dispatchers.IO.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.ApiErrorResponse
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.ApiEmptyResponse
import com.samsung.android.game.gamehome.network.galaxyapps.model.CheckUpdateResponse
import com.samsung.android.game.gamehome.network.galaxyapps.service.UpdateCheckApi
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.CarrierInfo
import com.samsung.android.game.gamehome.utility.DeviceRegion
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.utility.TestSettings
import com.samsung.android.game.gamehome.utility.galaxystore.GalaxyStoreHelper
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedException
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class CheckUpdateUseCase(
    private val context: Context,
    private val galaxyAppsApiService: UpdateCheckApi,
    private val settingRepository: SettingsRepositoryOps
) {
    /**
     * The filter never drops the item: it either passes it on or throws NotSupportedException, so
     * collectors see exactly one response or one exception.
     */
    operator fun invoke(appId: String): Flow<CheckUpdateResponse> = flowOf(appId)
        .filter { isGalaxyStoreAvailable() || throw NotSupportedException() }
        .map { buildQueryInfo(it) }
        .map {
            // checkUpdate's raw result is wrapped by ApiResponse.create so that success, empty
            // body and error can be told apart by type in the when below.
            val response = ApiResponse.create(
                galaxyAppsApiService.checkUpdate(
                    appId = it.appId,
                    callerId = it.callerId,
                    versionCode = it.versionCode,
                    deviceId = it.deviceId,
                    mcc = it.mcc,
                    mnc = it.mnc,
                    csc = it.csc,
                    sdkVer = it.sdkVer,
                    systemId = it.systemId,
                    abiType = it.abiType,
                    extuk = it.extuk,
                    pd = it.pd,
                    oneUiVersion = it.oneUiVersion
                )
            )
            when (response) {
                is ApiSuccessResponse -> {
                    // A body flagged as an error or as having no matching application is still
                    // emitted to the collector rather than thrown, so callers must check these
                    // flags themselves.
                    if (!response.body.isError && !response.body.isNoMatchingApplication) {
                        // This test uses the appId returned in the body, while the failure
                        // branches test the requested appId; stored versions change only when the
                        // response names the game launcher.
                        if (response.body.appId == "com.samsung.android.game.gamehome") {
                            settingRepository.saveServerVersionCode(response.body.versionCode)
                            settingRepository.saveServerVersionName(response.body.versionName)
                            settingRepository.clearUpdateState()
                        }
                    } else {
                        // Failure path inside a successful call: the stored server version is
                        // reset to the installed one, so no update appears pending for the
                        // launcher.
                        AppLogger2.info("Error Code : ${response.body.resultCode}")
                        if (appId == "com.samsung.android.game.gamehome") {
                            setGameLauncherServerStubVersionAsInstalledVersion()
                        }
                    }
                    response.body
                }
                is ApiEmptyResponse -> {
                    AppLogger2.info("Body is empty : $response")
                    if (appId == "com.samsung.android.game.gamehome") {
                        setGameLauncherServerStubVersionAsInstalledVersion()
                    }

                    // An empty body is reported as a display-data error after the launcher's
                    // stored version has been reset.
                    throw NetworkNoDisplayDataException()
                }
                is ApiErrorResponse -> {
                    AppLogger2.error("Error : $response")
                    if (appId == "com.samsung.android.game.gamehome") {
                        setGameLauncherServerStubVersionAsInstalledVersion()
                    }
                    // The exception type depends on connectivity at the moment of failure: with a
                    // network the service's errorCode is kept, without one a no-connectivity
                    // exception is raised.
                    throw if (isNetworkAvailable()) {
                        NetworkUnknownException(response.errorCode)
                    } else {
                        NetworkNoConnectivityException()
                    }
                }
                else -> {
                    throw UnknownException()
                }
            }
        }
        .flowOn(Dispatchers.IO)

    /**
     * Builds the parameters for one request; the test-settings switch chooses between fixed values
     * and values read from the device, while systemId, abiType, extuk, pd and oneUiVersion are
     * read from the device in both cases.
     */
    private fun buildQueryInfo(packageName: String): QueryInfo {
        return if (isSupportedDevice()) {
            // Fixed stub device values instead of the real device information
            QueryInfo(
                appId = packageName,
                callerId = "com.samsung.android.game.gamehome",
                versionCode = "32063000",
                deviceId = "SM-G960N",
                mcc = "",
                mnc = "",
                csc = "SKC",
                sdkVer = "26",
                systemId = getSystemId(),
                abiType = getAbiBitness(),
                extuk = getAndroidId(),
                pd = getPd(),
                oneUiVersion = getOneUiVersion(),
            )
        } else {
            QueryInfo(
                appId = packageName,
                callerId = "com.samsung.android.game.gamehome",
                versionCode = getVersionCode(packageName),
                deviceId = getDeviceModel(),
                mcc = getMcc(),
                mnc = getMnc(),
                csc = getCsc(),
                sdkVer = getSdkVersion(),
                systemId = getSystemId(),
                abiType = getAbiBitness(),
                extuk = getAndroidId(),
                pd = getPd(),
                oneUiVersion = getOneUiVersion(),
            )
        }
    }

    /**
     * True only when the force-app-update test setting is on, which selects the fixed request
     * values in buildQueryInfo.
     */
    private fun isSupportedDevice(): Boolean {
        return TestSettings.isForceAppUpdateEnabled(context)
    }

    private fun getDeviceModel(): String {
        // Removes every occurrence of the prefix, so a model string "SAMSUNG-SM-X" becomes "SM-X";
        // other strings pass through unchanged.
        return Build.MODEL.replace("SAMSUNG-", "")
    }

    private fun getMcc(): String {
        return CarrierInfo.getMccFromSim(context)
    }

    private fun getMnc(): String {
        return CarrierInfo.getMncFromSim(context)
    }

    private fun getCsc(): String {
        // An empty sales code is sent as "NONE" so the request never carries a blank csc.
        return DeviceRegion.getSalesCode2(context).run {
            this.ifEmpty { "NONE" }
        }
    }

    private fun getSdkVersion(): String {
        return SamsungPlatformUtils.getSdkIntString()
    }

    private fun getAbiBitness(): String {
        // Order matters: a device listing both 64-bit and 32-bit ABIs reports "64"; "ex" is sent
        // only when neither list has entries.
        return when {
            Build.SUPPORTED_64_BIT_ABIS.isNotEmpty() -> {
                "64"
            }
            Build.SUPPORTED_32_BIT_ABIS.isNotEmpty() -> {
                "32"
            }
            else -> {
                "ex"
            }
        }
    }

    private fun getAndroidId(): String {
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        return androidId
    }

    private fun getSystemId(): String {
        // Wall-clock time minus time since boot gives the approximate boot time in milliseconds;
        // for example 1,000,000 minus 400,000 yields "600000", so the value stays steady across
        // calls within one boot.
        val systemId = (System.currentTimeMillis() - SystemClock.elapsedRealtime()).toString()
        AppLogger2.debug("Stub systemId = $systemId")
        return systemId
    }

    private fun getPd(): String {
        // Sends "1" when the store test setting is enabled and "0" otherwise.
        return if (TestSettings.isGalaxyAppsTestEnabled(context)) "1" else "0"
    }

    private fun getOneUiVersion(): String {
        return SamsungPlatformUtils.getSemPlatformOffset().toString()
    }

    fun getVersionCode(packageName: String): String {
        return PackageUtils.getVersionCodeString(context, packageName)
    }

    fun getVersionName(packageName: String): String {
        return PackageUtils.getVersionName(context, packageName)
    }

    fun isNetworkAvailable(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    /**
     * Whatever GalaxyStoreHelper.launchGalaxyStore returns is taken as availability; false makes
     * invoke throw NotSupportedException.
     */
    fun isGalaxyStoreAvailable(): Boolean {
        return GalaxyStoreHelper.launchGalaxyStore(context)
    }

    /**
     * Suspending so it can be called from inside the flow's map block; it stores the installed
     * launcher's version code and name as the server version, but unlike the success path it
     * leaves the update state as it is.
     */
    private suspend fun setGameLauncherServerStubVersionAsInstalledVersion() {
        val versionCode = getVersionCode("com.samsung.android.game.gamehome")
        val versionName = getVersionName("com.samsung.android.game.gamehome")
        AppLogger2.info("Set server stub version as current installed version $versionName / $versionCode")
        settingRepository.saveServerVersionCode(versionCode)
        settingRepository.saveServerVersionName(versionName)
    }

    /**
     * Holds one value per checkUpdate parameter, passed through field by field in invoke.
     */
    data class QueryInfo(
        val appId: String,
        val callerId: String,
        val versionCode: String,
        val deviceId: String,
        val mcc: String,
        val mnc: String,
        val csc: String,
        val sdkVer: String,
        val systemId: String,
        val abiType: String,
        val extuk: String,
        val pd: String,
        val oneUiVersion: String,
    )
}
