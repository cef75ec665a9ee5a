package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.RoundedCorner

/**
 * What this device and its Android version support. Samsung-only features (tip popups, help,
 * game tools) need the Samsung platform (SamsungPlatformUtils.isSemDevice).
 */
object DeviceInfo {

    private const val TABLET_MIN_WIDTH_DP = 600
    private const val LARGE_SCREEN_MIN_WIDTH_DP = 600

    /** A device with the extended window insets API (Android 11 and later). */
    @JvmField
    val SUPPORT_EXTENDED_WINDOW: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    val isScopedStorage: Boolean
        @JvmName("scopedStorage") get() = SamsungPlatformUtils.isScopedStorage()

    @JvmStatic
    fun isScopedStorage(): Boolean = SamsungPlatformUtils.isScopedStorage()

    @JvmStatic
    fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    @JvmStatic
    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** App suspension callbacks of LauncherApps come with Android 9. */
    @JvmStatic
    fun isSupportedVersion(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    @JvmStatic
    fun isForegroundServiceSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun supportsPinShortcut(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    @JvmStatic
    fun supportsDisplayCutout(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /** Pop-over launch options come with multi-window freeform, Android 7 on Samsung devices. */
    @JvmStatic
    fun supportsPopOver(): Boolean = SamsungPlatformUtils.isSemDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    @JvmStatic
    fun isSemTipSupported(): Boolean = SamsungPlatformUtils.isSemDevice()

    @JvmStatic
    fun isSemTipPopupSupported(): Boolean = isSemTipSupported()

    @JvmStatic
    fun isHelpSupported(): Boolean = SamsungPlatformUtils.isSemDevice()

    @JvmStatic
    fun isGameToolSupportedDevice(): Boolean = SamsungPlatformUtils.isSemDevice()

    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    @JvmStatic
    fun isLargeScreen(): Boolean =
        android.content.res.Resources.getSystem().configuration.let {
            it.smallestScreenWidthDp >= LARGE_SCREEN_MIN_WIDTH_DP ||
                it.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }

    /** Whether the display has rounded corners (Android 12 reports them). */
    @JvmStatic
    fun hasRoundedCorners(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return false
        val display = context.display ?: return false
        return display.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT) != null
    }
}
