/*
 * Asks the Galaxy Apps update-check service whether a newer version of a given package exists, and
 * reports the outcome as Resource2 values on the use case's LiveData. doTask first gates on
 * isGalaxyStoreSupported, then posts loading, builds a QueryInfo from package, device and carrier
 * data, and observes the service's reply once. The reply type decides what is posted: the parsed
 * body on success, or one of three exceptions on empty or failed replies. When the checked package
 * is com.samsung.android.game.gamehome, the server version kept in GameLauncherSettings is
 * updated, either from the reply or, on failure, from the installed version.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.ApiEmptyResponse
import com.samsung.android.game.gamehome.network.ApiErrorResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.galaxyapps.model.CheckUpdateResponse
import com.samsung.android.game.gamehome.network.galaxyapps.service.GalaxyAppsApiService
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.NetworkUtils
import com.samsung.android.game.gamehome.utility.CarrierInfo
import com.samsung.android.game.gamehome.utility.DeviceRegion
import com.samsung.android.game.gamehome.utility.galaxystore.GalaxyStoreHelper
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class CheckUpdateViaGalaxyAppsTask(overrideParam: String? = null) :
    UseCase<Resource2<CheckUpdateResponse>, String>(overrideParam) {
    private val context: Context by inject()
    private val galaxyAppsService: GalaxyAppsApiService by inject()
    private val settings: GameLauncherSettings by inject()

    /**
     * eventValue is the package name being checked; it is sent as appId and, on unrestricted
     * devices, is also used to read the installed version code.
     */
    override fun doTask(eventValue: String): LiveData<Resource2<CheckUpdateResponse>> {
        if (!isGalaxyStoreSupported()) {
            Logger.e("Not supported GalaxyStore")
            setResult(Resource2.error(NotSupportedException()))
        } else {
            // Loading is posted before the request starts; the final state is posted later from
            // the observer below.
            liveData.postValue(Resource2.loading())
            // that keeps a reference to this task so the callbacks below post into its liveData.
            val that = this
            val queryInfo = buildQueryInfo(eventValue)
            this.galaxyAppsService
                .checkUpdate(
                    queryInfo.appId, queryInfo.callerId, queryInfo.versionCode,
                    queryInfo.deviceId, queryInfo.mcc, queryInfo.mnc, queryInfo.csc,
                    queryInfo.sdkVer, queryInfo.systemId, queryInfo.abiType,
                    queryInfo.extuk, queryInfo.pd
                )
                .observeOnce {
                    when (it) {
                        is ApiSuccessResponse -> {
                            // A successful HTTP reply can still carry an error or no-match result;
                            // the body is posted as success after this if/else either way, so
                            // callers must inspect it.
                            if (it.body.isError || it.body.isNoMatchingApplication) {
                                Logger.i("Error Code : " + it.body.getResultCode())
                                Logger.i("Query Info : ", queryInfo.toString())
                                // For this app's own package a failed check falls back to storing
                                // the installed version, so the saved server version matches what
                                // is installed.
                                if (eventValue.equals("com.samsung.android.game.gamehome")) {
                                    syncStubVersion()
                                }
                            } else if (it.body.getAppId() == "com.samsung.android.game.gamehome") {
                                settings.setServerVersionCode(it.body.getVersionCode())
                                settings.setServerVersionName(it.body.getVersionName())
                                settings.setLastSuccessfulUpdateCheckTime()
                            }
                            that.liveData.postValue(
                                Resource2.success(
                                    it.body
                                )
                            )
                        }
                        is ApiEmptyResponse ->
                            that.run {
                                Logger.i("Body is empty : $it")
                                if (eventValue.equals("com.samsung.android.game.gamehome")) {
                                    syncStubVersion()
                                }
                                that.liveData.postValue(
                                    Resource2.error(
                                        NetworkNoDisplayDataException()
                                    )
                                )
                            }
                        is ApiErrorResponse -> {
                            Logger.e("Error : $it")
                            if (eventValue.equals("com.samsung.android.game.gamehome")) {
                                syncStubVersion()
                            }
                            // Connectivity is checked after the failure to tell a missing network
                            // (NetworkNoConnectivityException) from any other failure
                            // (NetworkUnknownException).
                            if (isNetworkConnected()) {
                                that.liveData.postValue(
                                    Resource2.error(
                                        NetworkUnknownException()
                                    )
                                )
                            } else {
                                that.liveData.postValue(
                                    Resource2.error(
                                        NetworkNoConnectivityException()
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }
        }
        // Returned at once; the observer fills in the result asynchronously.
        return liveData
    }

    // Stores the currently installed version as the server stub version.
    private fun syncStubVersion() {
        val serverStubVersion = getVersionCode2("com.samsung.android.game.gamehome")
        val serverStubVersionName = getVersionName2("com.samsung.android.game.gamehome")
        Logger.i("Set server stub version as current installed version $serverStubVersionName / $serverStubVersion")
        settings.setServerVersionCode(serverStubVersion)
        settings.setServerVersionName(serverStubVersionName)
    }

    // Restricted devices send fixed version and device values in the query.
    private fun buildQueryInfo(appId: String) =
        if (isRestrictedDevice()) QueryInfo(
            appId,
            "com.samsung.android.game.gamehome",
            "32063000",
            "SM-G960N",
            "",
            "",
            "SKC",
            "26",
            getSystemId(),
            getAbiType(),
            getAndroidId(),
            getDeviceFlag()
        )
        else QueryInfo(
            appId,
            "com.samsung.android.game.gamehome",
            getVersionCode2(appId),
            getModelName(),
            getMcc(),
            getMnc(),
            getCsc(),
            getSdkVersion(),
            getSystemId(),
            getAbiType(),
            getAndroidId(),
            getDeviceFlag()
        )

    /**
     * Its Boolean result decides whether doTask sends any request at all.
     */
    fun isGalaxyStoreSupported() = GalaxyStoreHelper.launchGalaxyStore(context)

    fun isNetworkConnected() = NetworkUtils.isConnected(context)

    fun isRestrictedDevice() = DeviceUtils.isRestrictedDevice(context)

    /**
     * Sent as the pd query value.
     */
    fun getDeviceFlag() = if (DeviceUtils.hasDeviceFlag(context)) "1" else "0"

    /**
     * Returned as a string; used both for the query's versionCode and by syncStubVersion.
     */
    fun getVersionCode2(packageName: String): String =
        AppInfoUtil.getVersionCodeAsString(context, packageName)

    fun getVersionName2(packageName: String): String =
        AppInfoUtil.getVersionName(context, packageName)

    fun getSdkVersion() = DeviceInfo.getSdkVersion().toString()

    /**
     * Removes the "SAMSUNG-" prefix, e.g. "SAMSUNG-SM-X100" becomes "SM-X100".
     */
    fun getModelName() = Build.MODEL.replace("SAMSUNG-", "")

    fun getMcc() = CarrierInfo.getMccFromSim(context)

    fun getMnc() = CarrierInfo.getMncFromSim(context)

    fun getCsc(): String {
        val csc = DeviceRegion.getSalesCode2(context)
        // An empty sales code is sent as "NONE" rather than as an empty value.
        return if (csc.length == 0) "NONE" else csc
    }

    fun getAndroidId(): String {
        // Sent as the extuk query value.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getSystemId(): String {
        // Wall-clock time minus time since boot gives the boot moment in milliseconds, e.g.
        // 5000000 - 1200000 gives "3800000"; it stays stable across calls until reboot, apart from
        // clock changes.
        val systemId =
            (System.currentTimeMillis() - SystemClock.elapsedRealtime()).toString()
        Logger.d("Stub systemId = $systemId")
        return systemId
    }

    fun getAbiType(): String {
        // Any 64-bit ABI gives "64"; otherwise any 32-bit ABI gives "32"; a device listing neither
        // gives "ex".
        return if (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()) {
            "64"
        } else {
            if (Build.SUPPORTED_32_BIT_ABIS.isNotEmpty()) {
                "32"
            } else {
                "ex"
            }
        }
    }

    /**
     * Field order matches the argument order of galaxyAppsService.checkUpdate in doTask, so adding
     * or moving a field needs both places changed.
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
        val pd: String
    )
}
