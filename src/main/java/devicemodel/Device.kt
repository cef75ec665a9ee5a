package devicemodel

import com.samsung.android.game.gamehome.domain.data.DeviceInfo

/**
 * The device choice of the play-time screen: the account's devices, this device's id (the
 * default) and the chosen id, empty when all devices are shown. Deleting works on the chosen
 * device, or on this one while all are shown.
 */
class Device(
    val items: List<DeviceInfo>,
    val defaultId: String,
    val selectedId: String,
) {
    val deviceId: String
        get() = selectedId.ifEmpty { defaultId }

    fun isAllSelected(): Boolean = selectedId.isEmpty()
}
