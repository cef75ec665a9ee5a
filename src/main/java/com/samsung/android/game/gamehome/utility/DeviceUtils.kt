package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.os.Build
import android.os.SemSystemProperties
import android.provider.Settings

/**
 * Device checks under the name the use cases and screens call: Android version features, the
 * Samsung platform (SamsungPlatformUtils), demo (shop) devices and debug builds.
 */
object DeviceUtils {

    val isAllowedForUser: Boolean
        @JvmName("allowedForUser") get() = SamsungPlatformUtils.isAllowedForUser()

    @JvmStatic
    fun isAllowedForUser(): Boolean = SamsungPlatformUtils.isAllowedForUser()

    val isSemOffsetAtLeast30100: Boolean
        get() = SamsungPlatformUtils.isSemOffsetAtLeast30100()

    @JvmStatic
    fun isScopedStorage(): Boolean = SamsungPlatformUtils.isScopedStorage()

    /** MediaStore's Downloads collection comes with Android 10. */
    @JvmStatic
    fun supportsMediaStore(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun supportsMediaStoreDownloads(): Boolean = supportsMediaStore()

    /** Before Android 8 there are no pinned shortcuts. */
    @JvmStatic
    fun isLegacyDevice(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

    @JvmStatic
    fun isSemTipSupported(): Boolean = DeviceInfo.isSemTipSupported()

    @JvmStatic
    fun isOutsideTouchSupported(): Boolean = SamsungPlatformUtils.isSemDevice()

    /** The game sound features need the Samsung platform's sound assistant. */
    @JvmStatic
    fun isSupportedDevice(): Boolean = SamsungPlatformUtils.isSemDevice()

    @JvmStatic
    fun isDeviceSupported(): Boolean = isSupportedDevice()

    @JvmStatic
    fun isUnsupported(context: Context): Boolean = !SamsungPlatformUtils.isSemDevice()

    /** A retail demo device (the "shopdemo" secure setting), where store updates are not offered. */
    @JvmStatic
    fun isRestrictedDevice(context: Context): Boolean =
        Settings.Secure.getInt(context.contentResolver, "shopdemo", 0) == 1

    @JvmStatic
    fun hasDeviceFlag(context: Context): Boolean = isRestrictedDevice(context)

    /** The device's CSC country, upper case; empty where unset. */
    @JvmStatic
    fun getRegionCode(): String = SemSystemProperties.getCountryIso().uppercase()

    @JvmStatic
    fun isDebugBuild(): Boolean = Build.TYPE == "eng" || Build.TYPE == "userdebug"
}
