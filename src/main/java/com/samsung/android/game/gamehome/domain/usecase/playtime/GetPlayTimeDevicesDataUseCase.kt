/*
 * Builds the device list for the play time screen from the server profile's play time entries and
 * the play time items stored locally for the account guid. Child accounts get only the local
 * device, with a count of its local entries. Other accounts get the devices that have local items
 * and are either on the server with games or are the local device, ordered local first and then by
 * server order. Server names are URL-decoded before either path. The result is kept in memory and
 * returned again until a call passes force.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import android.content.Context
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository
import com.samsung.android.game.gamehome.domain.data.DeviceInfo
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.ContextUtil
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.utility.DeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.net.URLDecoder

class GetPlayTimeDevicesDataUseCase(
    private val appContext: Context,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val serviceRepository: GameLauncherServiceRepository,
    private val playTimeItemRepository: PlaytimeRepository,
) {
    /**
     * A non-null value, including an empty list, short-circuits every later call that does not
     * pass force.
     */
    private var cachedDevices            : List<DeviceInfo>? = null

    private fun getLocalDeviceId()       : String            = ContextUtil.getDeviceId(appContext)

    private fun getLocalDeviceName()     : String            = DeviceUtil.getDeviceName(appContext)

    // Only the local device is listed, counted by its local play time entries
    private fun createDeviceList(
        serverDevices         : List<DeviceInfo>,
        localList             : List<PlayTimeItem>,
    ):                                   List<DeviceInfo> {
        val localDeviceId                                     = getLocalDeviceId()
        // Server presence is only logged; the returned list is the same either way.
        if (serverDevices.any { it.deviceId == localDeviceId }) {
            AppLogger.info("child device exists on the server")
        }
        // Local items with ids A, A and B, where A is this device, give a count of 2.
        val localCount                                        = localList.count { it.deviceId == localDeviceId }
        return listOf(DeviceInfo(getLocalDeviceName(), localDeviceId, localCount))
    }

    // Falls back to the first five characters of the device id
    private fun resolveDeviceName         (
        deviceId              : String,
        encodedName           : String?,
    ):                                   String              = try {
        // Turns a name such as "My%20Tab" into "My Tab"; a malformed escape makes decode throw,
        // which is caught below.
        if (encodedName != null) URLDecoder.decode(encodedName, Charsets.UTF_8.name())
        else                                                                                     deviceId.substring(0, minOf(5, deviceId.length))
    } catch (t: Throwable) {
        // Same fallback as a null name: "abcdefgh" becomes "abcde", and ids shorter than five
        // characters are kept whole.
        AppLogger.error("decode device name error", t); deviceId.substring(0, minOf(5, deviceId.length))
    }

    // Local device first, the rest in the order of the server list
    private fun deviceComparator          (
        localDeviceId         : String,
        serverDevices         : List<DeviceInfo>,
    )                                                         = Comparator<DeviceInfo> { device1, device2 ->
        val id1                                               = device1.deviceId
        val id2                                               = device2.deviceId

        when {
            id1 == localDeviceId && id2 != localDeviceId      -> -1
            id1 != localDeviceId && id2 == localDeviceId      -> 1
            id1 == localDeviceId && id2 == localDeviceId      -> 0
            else                                              -> {
                // Each non-local id produced by getDevicesData comes from the filtered server
                // list, so both lookups find an index.
                val index1                                    = serverDevices.indexOfFirst { it.deviceId == id1 }
                val index2                                    = serverDevices.indexOfFirst { it.deviceId == id2 }
                index1.compareTo(index2)
            }
        }
    }

    private fun getDevicesData            (
        serverDevices         : List<DeviceInfo>,
        localList             : List<PlayTimeItem>,
    ):                                   List<DeviceInfo> {
        // Server devices with no local items never appear; distinct keeps the order in which ids
        // first appear.
        val localDeviceIds                                    = localList.map { it.deviceId }.distinct()
        val localDeviceId                                     = getLocalDeviceId()
        // A server device reporting zero games is dropped unless it is this device.
        val filteredDevices                                   = serverDevices.filter { it.gameCount > 0 || it.deviceId == localDeviceId }
        val knownDevices                                      = filteredDevices.associateBy { it.deviceId }
        return localDeviceIds.mapNotNull { id ->
            val serverEntry                                   = knownDevices[id]
            val isLocal                                       = id == localDeviceId
            // A non-local id that is missing from the filtered server list gets a null name and is
            // dropped by mapNotNull. The local device keeps its own name and gets a count of -1
            // when the server has no entry for it.
            val resolvedName                                  = if (isLocal) getLocalDeviceName() else serverEntry?.deviceName
            resolvedName?.let { name -> DeviceInfo(name, id, serverEntry?.gameCount ?: -1) }
        }.sortedWith(deviceComparator(localDeviceId, filteredDevices))
    }

    /**
     * A blank guid is only logged and is still used for the local lookup.
     */
    private suspend fun getGuid()        : String            = samsungAccountSettingProvider.guid.also {
        if (it.isBlank()) AppLogger.error("guid is empty")
    }

    suspend operator fun invoke           (force : Boolean    = false):
                                         List<DeviceInfo>    = withContext(Dispatchers.IO) {
        AppLogger.debug("force = $force, ${cachedDevices != null}")
        // Returns the cached list when one exists and force is false. A forced call fetches again
        // and replaces the cache.
        cachedDevices?.takeIf { !force }?.let { return@withContext it }

        val guid                                              = getGuid()
        // Only the first value emitted by the profile flow is used.
        val serverDevices                                     = serviceRepository.fetchUserProfile().successFlow().first().playTimeInfoList
        val localList                                         = playTimeItemRepository.fetchPlaytime(guid)
        val serverDevicesList                                 = serverDevices.map {
            AppLogger.info("device = ${it.deviceId.take(3)}, count = ${it.gameCount}")
            DeviceInfo(resolveDeviceName(it.deviceId, it.deviceName), it.deviceId, it.gameCount)
        }
        // The child-account flag chooses between the local-only list and the merged list.
        val results                                           = if (samsungAccountSettingProvider.getChildrenUser()) createDeviceList(serverDevicesList, localList)
                                                                else getDevicesData(serverDevicesList, localList)
        // Stored even when empty, so later calls without force skip the fetch.
        results.also { cachedDevices = it }
    }
}
