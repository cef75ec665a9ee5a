/*
 * Returns the wrapped device's value each time it is invoked.
 */
package com.samsung.android.game.gamehome.app.playtime

import devicemodel.DeviceInfo

class DeviceValueSupplier(private val device: DeviceInfo) : (() -> Any?) {
    override fun invoke(): Any? {
        return device.value
    }
}
