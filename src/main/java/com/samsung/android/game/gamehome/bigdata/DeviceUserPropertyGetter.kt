/*
 * Wraps device and carrier values into LogData user properties, each through its own property
 * group's getUserProperty. The properties are computed getters, so every read queries
 * TelephonyUtil, CscUtil or Build again instead of caching a value. MCC and MNC take a Context for
 * the telephony lookup.
 */
package com.samsung.android.game.gamehome.bigdata

import android.content.Context
import android.os.Build
import com.samsung.android.game.gamehome.utility.CscUtil
import com.samsung.android.game.gamehome.utility.TelephonyUtil

class DeviceUserPropertyGetter {
    fun getMcc(context: Context): LogData.UserProperty {
        return LogData.MccPropertyGroup.getUserProperty(TelephonyUtil.getMcc(context, false))
    }

    fun getMnc(context: Context): LogData.UserProperty {
        return LogData.MncPropertyGroup.getUserProperty(TelephonyUtil.getMnc(context))
    }

    val userCountry: LogData.UserProperty
        get() = LogData.UserCountryPropertyGroup.getUserProperty(CscUtil.getCountryIsoCode())

    val device: LogData.UserProperty
        get() = LogData.DevicePropertyGroup.getUserProperty(CscUtil.getModelName())

    /**
     * Build.DEVICE is the platform's device name, unlike the CSC model name read for device.
     */
    val project: LogData.UserProperty
        get() = LogData.ProjectPropertyGroup.getUserProperty(Build.DEVICE)

    val os: LogData.UserProperty
        get() = LogData.OSPropertyGroup.getUserProperty(Build.VERSION.RELEASE)

    val deviceBuildVersion: LogData.UserProperty
        get() = LogData.DeviceBuildVersionPropertyGroup.getUserProperty(Build.VERSION.INCREMENTAL)
}
