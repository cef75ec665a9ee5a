/*
 * Reads device traits such as tablet or desktop mode, dock state, keyboard cover, navigation bar
 * size, battery level, safe mode, locale and device name. The desktop and dual mode checks depend
 * on the platform version from PlatformUtil. isMobileMode and isDesktopDockConnected combine the
 * simpler checks. Nothing is cached, so each call queries the system again.
 */
package com.samsung.android.game.gamehome.utility

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.BatteryManager
import android.provider.Settings
import android.view.WindowManager
import com.samsung.android.desktopmode.SemDesktopModeManager
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.libse.SemMembers
import com.samsung.android.view.semDesktopModeEnabled
import java.util.Locale

object DeviceUtil {

    /** Only users in the USA may leave the terms re-agreement by closing the app (as the start popups do). */
    fun isCloseAppsAvailable(): Boolean = DeviceRegion.isUnitedStates()

    /** Users in Turkey get their own privacy notice wording. */
    fun useRegionalTerms(): Boolean = DeviceRegion.isTurkey()

    fun isTablet(context: Context): Boolean {
        // A null package manager makes the expression null, and == true turns that into false.
        return (context.packageManager?.run {
            hasSystemFeature("com.samsung.feature.device_category_tablet")
        }) == true
    }

    /**
     * The navigation bar's size: what the app area leaves of the real display, on the side (x) or
     * at the bottom (y); 0 where it takes none.
     */
    @JvmStatic
    fun getNavigationBarSize(context: Context): Point {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val appSize = Point().also { display.getSize(it) }
        val realSize = Point().also { display.getRealSize(it) }
        return Point(realSize.x - appSize.x, realSize.y - appSize.y)
    }

    fun isMobileMode(context: Context): Boolean {
        return !isDesktopMode(context) && !isTablet(context)
    }

    fun isEnabledMobileKeyboard(context: Context): Boolean {
        val config = context.resources.configuration
        if (PlatformUtil.isSemDevice(context)) {
            // On these devices the field is read through SemMembers; elsewhere reflection looks it
            // up, and any failure leaves false.
            return (SemMembers.intField(config, "semMobileKeyboardCovered") == 1)
        } else {
            var result = false
            try {
                val field = Configuration::class.java.getField("mobileKeyboardCovered")
                if (field != null) {
                    result = field.getInt(config) == 1
                }

            } catch (e: Exception) {
                GLog.e()
            }
            return result
        }
    }

    fun isDesktopMode(context: Context): Boolean {
        // The checks run left to right, so the flag is read only on platform devices at version
        // 80200 or later.
        return PlatformUtil.isSemDevice(context) && PlatformUtil.getSepVersion(context) >= 80200 && (context.resources.configuration.semDesktopModeEnabled == 1)
    }

    fun isDualMode(context: Context): Boolean {
        if (PlatformUtil.getSepVersion(context) >= 90500) {
            // If the service is missing or of another type, as? yields null and the method returns
            // false.
            val semDesktopModeManager = context.getSystemService("desktopmode") as? SemDesktopModeManager
            semDesktopModeManager?.let {
                val state = it.desktopModeState
                return state.enabled == 4 && state.displayType == 102

            }
        }
        return false
    }

    fun isDesktopDockConnected(context: Context): Boolean {
        return (isDualMode(context) || isDesktopMode(context))
    }

    fun isSafeMode(context: Context): Boolean {
        return context.packageManager.isSafeMode
    }

    fun getBatteryLevel(context: Context): Int {
        val systemService = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return systemService.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    fun overSmallestWidthAsWinner(context: Context): Boolean {
        // The screen width in dp is converted to pixels before it is compared with the dimension
        // resource: 400 dp at density 3 gives 1200.
        return ConvertUtil.dpToPx(context, ResourceUtil.getScreenWidthDp(context).toFloat()) >= ResourceUtil.getDimension(
            context, R.dimen.basic_smallest_width_as_winner
        )
    }

    fun getLocale(): String {
        val locale = Locale.getDefault().toString()
        // Anything after the second token is dropped, so "sr_RS_#Latn" gives "sr_RS", while a
        // language-only "en" gives an empty string.
        val tokens = locale.split("_")
        var result = ""
        if (tokens.size >= 2) {
            result = tokens[0] + "_" + tokens[1]
        } else {
            GLog.e("Device locale error")
        }
        return result
    }

    fun getDeviceName(context: Context): String {
        // A missing setting gives an empty string.
        return Settings.Global.getString(context.contentResolver, "device_name") ?: ""
    }

}
