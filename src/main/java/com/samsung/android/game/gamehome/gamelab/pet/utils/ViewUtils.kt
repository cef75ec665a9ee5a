/*
 * Helpers for views and windows: layout direction, window size, on-screen positions, lookup of
 * views by id name, visibility shortcuts, a night-mode background color and dp-to-pixel
 * conversion. The two position methods share one two-element array held by this singleton. They
 * zero it before each getLocationOnScreen read and copy the result into a new Point, so callers
 * never receive the array itself.
 */
package com.samsung.android.game.gamehome.gamelab.pet.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.samsung.android.game.libse.SemMembers
import com.samsung.android.game.gamehome.utility.PlatformUtil

object ViewUtils {
    /**
     * Scratch buffer for getLocationOnScreen results, reused by both position methods instead of
     * allocating an array per call.
     */
    private val tempArray = intArrayOf(0, 0)

    fun isRtl(context: Context): Boolean {
        return context.resources.configuration.layoutDirection ==
                View.LAYOUT_DIRECTION_RTL
    }

    fun getWindowSize(context: Context): Point {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displaySize = Point()
        windowManager.defaultDisplay.getSize(displaySize)
        return displaySize
    }

    private fun reset(data: IntArray) {
        data.indices.forEach {
            data.set(it, 0)
        }
    }

    /**
     * Returns the view's top-left corner in screen coordinates, not relative to its parent.
     */
    fun getRelativeScreenPosition(view: View): Point {
        reset(tempArray)
        view.getLocationOnScreen(tempArray)
        return Point(tempArray[0], tempArray[1])
    }

    /**
     * Gives other's screen position minus view1's. With other at (300, 500) and view1 at (100,
     * 200), the result is (200, 300): where other sits measured from view1's top-left corner.
     */
    fun getRelativePositionBetweenView(view1: View, other: View): Point {
        reset(tempArray)
        other.getLocationOnScreen(tempArray)
        // The Point stores the first reading before the buffer is zeroed and reused for view1.
        return Point(tempArray[0], tempArray[1]).apply {
            reset(tempArray)
            view1.getLocationOnScreen(tempArray)
            offset(-tempArray[0], -tempArray[1])
        }
    }

    /**
     * Resolves the id by its resource name in the app's own package at run time, so a view can be
     * found from an id known only as a string.
     */
    fun <T : View> findView(parent: View, idName: String): T {
        val context = parent.context
        return parent.findViewById<T>(
            context.resources.getIdentifier(
                idName,
                "id",
                context.packageName,
            ),
        )
    }

    fun hideRoundedCorners(window: Window?) {
        window?.let {
            val context = window.decorView.context
            // Rounded corners are changed only when PlatformUtil.overSep10 returns true;
            // otherwise, and for a null window, nothing happens.
            if (PlatformUtil.overSep10(context)) {
                val decorView = window.decorView
                SemMembers.call(RuntimeException::class.java, decorView, "semSetRoundedCorners", 0)
            }
        }
    }

    fun View.visible() {
        visibility = View.VISIBLE
    }

    fun View.gone() {
        visibility = View.GONE
    }

    /**
     * On the JVM the extension View.visible() already compiles to a static visible(View). JvmName
     * avoids that signature clash and gives Java callers visibleOf and goneOf.
     */
    @JvmName("visibleOf") fun visible(view: View) = view.visible()

    @JvmName("goneOf") fun gone(view: View) = view.gone()

    fun View.isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

     fun getWindowBackgroundColor(context: Context, defaultColor: Int): Int {
        val nightModeFlags = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK

        // Only explicit night mode picks the platform color looked up by name; day mode or an
        // undefined mode returns defaultColor.
        return when (nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES ->
                context.getColor(context.resources
                    .getIdentifier(
                        "tw_screen_background_color_dark",
                        "color", "android"))
            else -> defaultColor
        }
     }

    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources: Resources = context.resources
        val metrics: DisplayMetrics = resources.displayMetrics
        // Scales by density relative to the 160 dpi baseline, so 10 dp on a 480 dpi screen gives
        // 10 * 3 = 30 px.
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
