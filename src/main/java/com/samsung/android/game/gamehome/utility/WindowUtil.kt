/*
 * Reads window and display sizes from WindowManager's window metrics on Android 11 and later, and
 * from the resources' display metrics before that or when no WindowManager comes back. The
 * window-size methods build on getAppMetrics, while the display-size methods use the maximum
 * bounds and take the short side.
 */
package com.samsung.android.game.gamehome.utility

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager

/**
 * Sizes of the app's window and of the display.
 */
object WindowUtil {

    private const val FHD_SHORT_SIDE = 1080

    /** The metrics of the window the app may use (the display less the system bars). */
    @JvmStatic
    fun getAppMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val bounds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getSystemService(WindowManager::class.java)?.currentWindowMetrics?.bounds
        } else {
            null
        }
        // Copying first keeps density and the other fields; only width and height are replaced
        // afterwards, so this order matters.
        metrics.setTo(context.resources.displayMetrics)
        if (bounds != null) {
            metrics.widthPixels = bounds.width()
            metrics.heightPixels = bounds.height()
        }
        return metrics
    }

    @JvmStatic
    fun getAppUsableScreenSize(context: Context?): Point {
        // A null context gives Point(0, 0).
        context ?: return Point()
        val metrics = getAppMetrics(context)
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun getAppUsableScreenWidth(context: Context): Int = getAppMetrics(context).widthPixels

    /** The short side of the whole display, in pixels. */
    @JvmStatic
    fun getDisplayResolution(context: Context): Int {
        val metrics = context.resources.displayMetrics
        val bounds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getSystemService(WindowManager::class.java)?.maximumWindowMetrics?.bounds
        } else {
            null
        }
        val width = bounds?.width() ?: metrics.widthPixels
        val height = bounds?.height() ?: metrics.heightPixels
        // For 1080 by 2340 this is 1080, which supportFHD accepts; 720 by 1600 gives 720, which
        // fails it.
        return minOf(width, height)
    }

    @JvmStatic
    fun supportFHD(context: Context): Boolean = getDisplayResolution(context) >= FHD_SHORT_SIDE

    @JvmStatic
    fun setWindowDisplayCutoutMode(window: Window?, mode: Int) {
        window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The attributes are assigned back so the window applies the new mode; before Android
            // 9, or with a null window, nothing changes.
            window.attributes = window.attributes.apply { layoutInDisplayCutoutMode = mode }
        }
    }

    @JvmStatic
    fun isMultiWindowMode(activity: Activity?): Boolean = activity?.isInMultiWindowMode ?: false
}
