/*
 * Reports the size of a context's default display, sorts its pixel width into three buckets, and
 * sets a window's cutout mode.
 */
package com.samsung.android.game.gamehome.utility

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.Window
import android.view.WindowManager

object DisplayUtils2 {
    fun getDisplayHeight(context: Context): Int {
        return getDisplaySize(context).y
    }

    @JvmStatic
    fun getDisplaySize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val point = Point()
        // getSize fills the Point in place; x is the width and y the height read by the two
        // getters.
        display.getSize(point)
        return point
    }

    @JvmStatic
    fun getDisplayWidth(context: Context): Int {
        return getDisplaySize(context).x
    }

    @JvmStatic
    fun getResolutionBucket(context: Context): Int {
        val currentWidth = context.resources.displayMetrics.widthPixels
        // Each width maps to the highest bucket whose lower edge it reaches: 1000 gives 720, 1200
        // gives 1080, and 1600 gives 1440.
        return when {
            currentWidth < 1080 -> 720
            currentWidth in 1080..1439 -> 1080
            else -> 1440
        }
    }

    @SuppressLint("NewApi")
    @JvmStatic
    fun setCutoutMode(window: Window, mode: Int) {
        // Otherwise the window's cutout mode is left unchanged.
        if (SamsungPlatformUtils.isAllowedForUser()) {
            window.attributes.layoutInDisplayCutoutMode = mode
        }
    }
}
