/*
 * Builds a device-specific update query for one app id, sends it to the store's update check
 * endpoint and turns the outcome into either an emitted CheckUpdateResponse or a thrown exception.
 * A single-element flow carries the id through a store-presence check, a one-shot location lookup,
 * query building, the network call and result handling, all on the IO dispatcher. When the queried
 * id is the hard-coded package id used as callerId, each outcome also updates the server stub
 * version in SettingRepository.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.network.NetworkFailure
import com.samsung.android.game.gamehome.network.NetworkNoData
import com.samsung.android.game.gamehome.network.NetworkSuccess
import com.samsung.android.game.gamehome.network.galaxyapps.model.CheckUpdateResponse
import com.samsung.android.game.gamehome.network.galaxyapps.service.GalaxyAppsApiService
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.FeatureFlags
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.RegionUtils
import com.samsung.android.game.gamehome.utility.TestUtil
import com.samsung.android.game.gamehome.utility.extension.safeApiCall
import com.samsung.android.game.gamehome.utility.galaxystore.GalaxyStoreUtil
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transform

/**
 * Holds no mutable state of its own; every call reads device, package and settings values afresh,
 * so results reflect the device at collection time.
 */
class CheckUpdateUseCase(
    private val context: Context,
    private val galaxyAppsApiService: GalaxyAppsApiService,
    private val settingRepository: SettingRepository,
    private val getLocationInfoUseCase: GetLocationInfoUseCase,
) {

    /**
     * The returned flow is cold: nothing runs until it is collected, and each collection emits at
     * most one response or fails with one of the exceptions thrown below.
     */
    operator fun invoke(appId: String): Flow<CheckUpdateResponse> {
        return flowOf(appId)
            .filter {
                // Throwing instead of returning false ends the flow with NotSupportedException, so
                // a missing store package never reaches the location lookup or network call.
                if (isGalaxyStoreAvailable()) {
                    true
                } else {
                    // Galaxy Store is not available.
                    throw NotSupportedException()
                }
            }
            .map { id ->
                val locationInfo = getLocationInfoUseCase.observeLocationInfo().first()
                // Takes only the first location value; first() suspends until the location flow
                // emits and throws NoSuchElementException if that flow completes without emitting.
                buildQueryInfo(
                    appId = id,
                    mcc = locationInfo.mcc,
                )
            }
            .mapLatest { query ->
                safeApiCall(
                    galaxyAppsApiService.checkUpdate(
                        appId = query.appId,
                        callerId = query.callerId,
                        galaxyStoreCode = query.versionCode,
                        deviceId = query.deviceId,
                        mcc = query.mcc,
                        mnc = query.mnc,
                        csc = query.csc,
                        sdkVer = query.sdkVer,
                        systemId = query.systemId,
                        abiType = query.abiType,
                        extuk = query.extuk,
                        privacyDisclosure = query.pd,
                    ),
                )
            }
            .transform { result ->
                when (result) {
                    is NetworkSuccess -> {
                        // A success result still carries a server resultCode, so bodyData is
                        // emitted below even when it reports an error; collectors must check
                        // isError and isNoMatchingApplication themselves.
                        val bodyData = result.data

                        if (bodyData.isError || bodyData.isNoMatchingApplication) {
                            // Not found, or error
                            AppLogger.i("Error Code : ${bodyData.resultCode}")

                            // Sets the current installed version as the server stub version.
                            if (appId == "com.samsung.android.game.gamehome") {
                                // Without this fallback the stored stub version would keep
                                // whatever an earlier successful check saved, even though this
                                // check found no matching entry.
                                setGameLauncherServerStubVersionAsInstalledVersion()
                            }
                        } else {
                            // Found on Galaxy store and the resultCode is success.
                            // Update server stub version when it's for Game Home app.
                            if (bodyData.appId == "com.samsung.android.game.gamehome") {
                                settingRepository.saveServerStubVersionCode(bodyData.versionCode)
                                settingRepository.saveServerStubVersionName(bodyData.versionName)
                                // Only this success path marks the stub version as synced; the
                                // installed-version fallback saves code and name without marking.
                                settingRepository.markServerStubVersionSynced()
                            }
                        }

                        // Emits the parsed data
                        emit(bodyData)
                    }

                    is NetworkNoData -> {
                        // Sets the current installed version as the server stub version.
                        AppLogger.i("Body is empty : $result")
                        // Empty bodies get the same installed-version fallback before the flow
                        // fails.
                        if (appId == "com.samsung.android.game.gamehome") {
                            setGameLauncherServerStubVersionAsInstalledVersion()
                        }
                        // Collectors see no emission for an empty body, only this exception.
                        throw NetworkNoDisplayDataException()
                    }

                    is NetworkFailure -> {
                        // Connectivity is checked after the failure, so NetworkUnknownException
                        // means the device was online when the result was handled, not that the
                        // server was reachable.
                        AppLogger.e("Error : $result")

                        // Sets the current installed version as the server stub version.
                        if (appId == "com.samsung.android.game.gamehome") {
                            setGameLauncherServerStubVersionAsInstalledVersion()
                        }

                        // Checks network connectivity
                        if (isNetworkConnected()) {
                            throw NetworkUnknownException()
                        } else {
                            throw NetworkNoConnectivityException()
                        }
                    }
                }
            }
            .flowOn(Dispatchers.IO)
    }

    private fun isTestEnvironment(): Boolean {
        // Selects the fixed-value branch in buildQueryInfo.
        return TestUtil.isForceAppUpdateEnabled(context)
    }

    private fun getSalesCode(): String {
        return RegionUtils.getSalesCode(context)
    }

    private fun getInstallSource(): String {
        // Never returns an empty string: an empty install source becomes "NONE".
        return FeatureFlags.RegionCode.getInstallSource(context).ifEmpty { "NONE" }
    }

    private fun getRegionCode(): String {
        return DeviceUtils.getRegionCode()
    }

    private fun getTestModeFlag(): String {
        // Sent as the privacyDisclosure query value in both query branches.
        return if (TestUtil.isGalaxyAppsTestEnabled(context)) "1" else "0"
    }

    private fun getDeviceModel(): String {
        // replace removes every occurrence of the literal, not only a leading one; for example
        // "SAMSUNG-ABC1" becomes "ABC1".
        return Build.MODEL.replace("SAMSUNG-", "")
    }

    private fun getInstalledVersionCode(packageName: String): String {
        // Used both for the query's version code and for the stub-version fallback.
        return PackageUtil.getVersionCodeAsString(context, packageName)
    }

    private fun getInstalledVersionName(packageName: String): String {
        return PackageUtil.getVersionName(context, packageName)
    }

    private fun getAndroidId(): String {
        // The Android ID is per device and app signing key; it is sent as the extuk value.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    // Generate a systemId for query
    private fun generateSystemId(): String {
        // Wall-clock time minus time since boot gives the boot moment in epoch milliseconds; for
        // example now 1,000,000 ms with 400,000 ms since boot yields "600000".
        val systemTime = System.currentTimeMillis() // System time
        val elapsedRealtime: Long = SystemClock.elapsedRealtime() // Time from boot time.

        // Repeated calls within one boot give nearly the same value, but a wall-clock change
        // shifts it because only systemTime follows the clock.
        val startTime = systemTime - elapsedRealtime

        val stubSystemId = startTime.toString()

        AppLogger.d("Stub systemId = $stubSystemId")
        return stubSystemId
    }

    // Returns "64" or "32" depend the device is support 64 or just 32 bits.
    // or "ex" if the platform didn't reveal its supported abi.
    private fun getSupportedAbi(): String {
        // 64-bit support wins even when 32-bit ABIs are also listed, so a device with both reports
        // "64".
        return if (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()) {
            "64"
        } else if (Build.SUPPORTED_32_BIT_ABIS.isNotEmpty()) {
            "32"
        } else {
            "ex"
        }
    }

    private fun buildQueryInfo(
        appId: String,
        mcc: String,
    ): QueryInfo {
        // In test mode the passed mcc and installed version are ignored; only systemId, abiType,
        // extuk and the test flag still come from the device.
        return if (isTestEnvironment()) {
            val callerId = "com.samsung.android.game.gamehome"
            val versionCode = "32063000"
            val mcc = ""
            val mnc = ""
            val csc = "SKC"
            val sdkVer = "26"
            val systemId = generateSystemId()
            val abiType = getSupportedAbi()
            val extuk = getAndroidId()
            val privacyDisclosure = getTestModeFlag()
            val deviceId = "SM-G960N"
                QueryInfo(
                    appId = appId,
                    callerId = callerId,
                    versionCode = versionCode,
                    deviceId = deviceId,
                    mcc = mcc,
                    mnc = mnc,
                    csc = csc,
                    sdkVer = sdkVer,
                    systemId = systemId,
                    abiType = abiType,
                    extuk = extuk,
                    pd = privacyDisclosure,
                )
        } else {
            val callerId = "com.samsung.android.game.gamehome"
            // The version code is read for the queried appId, not for the calling package.
            val versionCode = getInstalledVersionCode(appId)
            val deviceId = getDeviceModel()
            val mcc = mcc
            val mnc = getSalesCode()
            val csc = getInstallSource()
            val sdkVer = getRegionCode()
            val systemId = generateSystemId()
            val abiType = getSupportedAbi()
            val extuk = getAndroidId()
            val privacyDisclosure = getTestModeFlag()

            QueryInfo(
                appId = appId,
                callerId = callerId,
                versionCode = versionCode,
                deviceId = deviceId,
                mcc = mcc,
                mnc = mnc,
                csc = csc,
                sdkVer = sdkVer,
                systemId = systemId,
                abiType = abiType,
                extuk = extuk,
                pd = privacyDisclosure,
            )
        }
    }

    /**
     * Carries the built values to checkUpdate one to one, with versionCode sent as galaxyStoreCode
     * and pd as privacyDisclosure.
     */
    private data class QueryInfo(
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
    )

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which is mapped to
     * false; public so callers can check before collecting.
     */
    fun isGalaxyStoreAvailable(): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.sec.android.app.samsungapps", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Saves the installed version name / code as the server stub version.
     */
    private suspend fun setGameLauncherServerStubVersionAsInstalledVersion() {
        // Both values are read at call time, so a just-installed update is what gets saved.
        val installedVersionCode = getInstalledVersionCode("com.samsung.android.game.gamehome")
        val installedVersionName = getInstalledVersionName("com.samsung.android.game.gamehome")

        AppLogger.i("Set server stub version as current installed version $installedVersionName / $installedVersionCode")

        // Saves the installed versions as the server stub version.
        settingRepository.saveServerStubVersionCode(installedVersionCode)
        // Code and name are written by two separate calls, so a failure between them can leave
        // them mismatched.
        settingRepository.saveServerStubVersionName(installedVersionName)
    }

    fun isNetworkConnected(): Boolean {
        // Called only after a NetworkFailure to choose which exception to throw.
        return NetworkUtil.isConnected(context)
    }
}
