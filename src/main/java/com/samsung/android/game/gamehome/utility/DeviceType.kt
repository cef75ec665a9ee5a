package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.provider.Settings
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.util.Locale
import com.samsung.android.view.semDesktopModeEnabled
import com.samsung.android.view.semDisplayDeviceType

object DeviceType {
    fun getDeviceName(context: Context): String {
        // Empty string when the setting is unset.
        return Settings.Global.getString(context.contentResolver, "device_name") ?: ""
    }

    fun getLocaleLanguageRegion(): String {
        val locale = Locale.getDefault().toString()
        // Keeps only language and country. "en_US" stays "en_US", "sr_RS_#Latn" gives "sr_RS", and
        // "en" gives "" after logging an error.
        val localeArray = locale.split("_")
        return if (localeArray.size >= 2) localeArray[0] + "_" + localeArray[1]
        else {
            AppLogger2.error("Device locale error")
            ""
        }
    }

    /**
     * True if device has SEM platform, and the desktop mode is on
     *
     * Desktop mode requires SEM platform version 80200 or higher
     */
    fun isDesktopModeEnabled(context: Context): Boolean {
        // The checks short-circuit in order. semDesktopModeEnabled is read only after the platform
        // is known to be SEM 80200 or higher.
        return SamsungPlatformUtils.hasSamsungExperience(context)
                && SamsungPlatformUtils.getSemPlatformInt(context) >= 80200
                && context.resources.configuration.semDesktopModeEnabled == 1
    }

    /**
     * @return `true` if display switch is supported
     */
    fun isDisplaySwitchSupported(): Boolean {
        val sFloatingFeature = SemFloatingFeature.getInstance()
        // Tablets are checked against the fold feature flag, and all other devices against the
        // display switch flag.
        return if (SamsungPlatformUtils.isSupportedOnTablet()) {
            sFloatingFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD")
        } else {
            sFloatingFeature.getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_WM_CONTROLS_DISPLAY_SWITCH")
        }
    }

    fun isDisplaySwitchOnMainDisplay(context: Context): Boolean {
        return isDisplaySwitchSupported() && isMainDisplay(context)
    }

    fun isMainDisplay(context: Context): Boolean {
        return context.resources.configuration.semDisplayDeviceType == 0
    }

    /**
     * Check if the device is a phone. See [isDesktopModeEnabled] and [isTablet] docs
     * for more detailed information.
     *
     */
    fun isPhone(context: Context): Boolean {
        // Any device that is neither a tablet nor in desktop mode counts as a phone, including
        // foldables.
        return !isDesktopModeEnabled(context) && !isTablet(context)
    }

    fun isMultiFoldDevice(): Boolean {
        return SemFloatingFeature.getInstance()
            .getBoolean("SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_MULTI_FOLD")
    }

    fun isMultiFoldMainDisplay(context: Context): Boolean {
        return isMultiFoldDevice() && isMainDisplay(context)
    }

    /**
     * Check if the current device is tablet by checking
     * 'com.samsung.feature.device_category_tablet' system feature
     *
     */
    fun isTablet(context: Context): Boolean {
        val packageManager = context.packageManager
        // A null package manager counts as not a tablet.
        return packageManager != null &&
                packageManager.hasSystemFeature("com.samsung.feature.device_category_tablet")
    }

    /**
     * @return `true` when
     *  - on tablet or
     *  - on a main display of multi-fold.
     * See [isTablet] and [isMultiFoldMainDisplay] docs for details.
     *
     */
    fun isTabletOrMultiFold(context: Context): Boolean {
        return isTablet(context) ||
                isMultiFoldMainDisplay(context)
    }

    /**
     * Date is automatically set from network/time zone
     */
    fun isAutoTimeEnabled(context: Context): Boolean {
        val contentResolver = context.contentResolver
        // A missing setting defaults to 1, meaning enabled. Both auto time and auto time zone must
        // be on.
        val autoTimeEnabled =
            Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME, 1) == 1
        val autoTimeZoneEnabled =
            Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME_ZONE, 1) == 1
        return autoTimeEnabled && autoTimeZoneEnabled
    }
}
