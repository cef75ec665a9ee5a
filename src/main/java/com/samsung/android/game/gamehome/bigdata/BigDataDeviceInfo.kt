package com.samsung.android.game.gamehome.bigdata

import android.content.Context
import com.samsung.android.game.gamehome.utility.DeviceIdHelper

/**
 * The device identifiers that the Ureca logs carry (the graph hands one to UrecaLogger): the
 * hashed device id, or the hashed hardware serial where the device id may not be collected.
 */
class BigDataDeviceInfo(private val context: Context) {

    fun getHashedDeviceId(): String = DeviceIdHelper.getHashedDeviceId(context)

    fun getHashedSerial(): String = DeviceIdHelper.getHashedSerial()
}
