/*
 * Helpers for views and activity windows: visibility toggles, screen and window coordinates, fade
 * animations, status-bar and navigation-bar appearance, orientation checks, and point distances.
 * The logic sits in extension functions, and each @JvmName plain function wraps one of them so
 * Java callers get a distinct static-style name. PlatformUtil version checks choose between the
 * WindowInsets APIs and the deprecated systemUiVisibility flags. The two screen-position methods
 * share one scratch array, so they expect calls from one thread at a time.
 */
package com.samsung.android.game.gamehome.gamelab.utility

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import com.samsung.android.game.libse.SemMembers
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.WindowUtil

import kotlin.math.pow
import kotlin.math.sqrt

@Suppress("unused")
object ViewUtils {

    /**
     * True only when the current configuration's layout direction is right-to-left.
     */
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * Returns a fresh Point filled from the window manager's default display on each call.
     */
    fun getWindowSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Point().apply {
            wm.defaultDisplay.getSize(this)
        }
    }

    /**
     * Scratch buffer reused by both screen-position methods; each copies its values into a new
     * Point before the next read overwrites them.
     */
    private val tempArray = IntArray(2)

    /**
     * Zeroes every slot so no stale coordinate carries over into the next read.
     */
    private fun reset(arr: IntArray) {
        for (i in 0..arr.lastIndex) {
            arr[i] = 0
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun getRelativeScreenPosition(view: View): Point {
        reset(tempArray)
        view.getLocationOnScreen(tempArray)
        return Point(tempArray[0], tempArray[1])
    }

    /**
     * The result is other's screen position minus view1's, so view1 acts as the origin; for
     * example, other at (300, 500) and view1 at (100, 200) give (200, 300).
     */
    fun getRelativePositionBetweenView(view1: View, other: View): Point {
        reset(tempArray)
        other.getLocationOnScreen(tempArray)
        val p = Point(tempArray[0], tempArray[1])
        reset(tempArray)
        view1.getLocationOnScreen(tempArray)
        // tempArray now holds view1's position, and subtracting it turns p into an offset.
        p.offset(-tempArray[0], -tempArray[1])
        return p
    }

    fun <T : View> findView(parent: View, idName: String): T {
        val context = parent.context

        // Resolves the id from its resource name in the app's own package at runtime; a name with
        // no matching resource yields 0.
        val id = context.resources.getIdentifier(idName, "id", context.packageName)
        return parent.findViewById(id)
    }

    /**
     * A null window does nothing; otherwise the call is made only when PlatformUtil.overSep10
     * passes for the decor view's context.
     */
    fun hideRoundedCorners(window: Window?) {
        window?.let { w ->
            if (PlatformUtil.overSep10(w.decorView.context)) {
                SemMembers.call(RuntimeException::class.java, w.decorView, "semSetRoundedCorners", 0)
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    inline fun View.visible() {
        visibility = View.VISIBLE
    }

    @Suppress("MemberVisibilityCanBePrivate")
    inline fun View.gone() {
        visibility = View.GONE
    }

    inline fun View.invisible() {
        visibility = View.INVISIBLE
    }

    /**
     * JvmName keeps this from clashing with the View.visible extension, which compiles to the same
     * JVM signature; goneOf and invisibleOf work the same way.
     */
    @JvmName("visibleOf") fun visible(view: View) = view.visible()

    @JvmName("goneOf") fun gone(view: View) = view.gone()

    @JvmName("invisibleOf") fun invisible(view: View) = view.invisible()

    /**
     * INVISIBLE and GONE both read as false.
     */
    inline val View.isVisible: Boolean get() = visibility == View.VISIBLE

    /**
     * A null view yields false, because null?.visibility is null and never equals GONE.
     */
    fun View?.isGone(): Boolean = this?.visibility == View.GONE

    // In night mode returns the system dark background color, otherwise the given default color.
    fun getWindowBackgroundColor(context: Context, defaultColor: Int): Int {
        // Masks uiMode down to the night bits before comparing, because uiMode also packs in other
        // mode bits.
        val isDarkMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        if (isDarkMode) {
            // The color is looked up by name in the android package, so its value comes from the
            // platform's resources.
            return context.getColor(context.resources.getIdentifier("tw_screen_background_color_dark", "color", "android"))
        }
        return defaultColor
    }

    @Suppress("unused")
    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        // Scales by densityDpi over the 160 dpi baseline; for example, 10 dp at 480 dpi gives 10 *
        // 3 = 30 px.
        return dp * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun View.getHeightInWindow(): Int {
        val location = intArrayOf(0, 0)
        // Fills x and y relative to the window, and only y, the top edge, is returned.
        getLocationInWindow(location)
        return location[1]
    }

    fun isLandscapeMode(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun isLandscapeMobileFullScreenMode(activity: Activity): Boolean {
        // Landscape counts as full screen only outside multi-window mode.
        return isLandscapeMode(activity) && !WindowUtil.isMultiWindowMode(activity)
    }

    @Suppress("DEPRECATION")
    fun Activity.applyUiVisibility(hideStatusBar: Boolean) {
        // Runs even when hideStatusBar is false, so rounded corners are handled on every call.
        hideRoundedCorners(window)

        if (hideStatusBar) {
            if (PlatformUtil.overR()) {
                // On R and above the status bar is hidden but reappears briefly when the user
                // swipes from the edge.
                window.insetsController?.hide(WindowInsets.Type.statusBars())
                window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                // Older platforms OR the layout flags into the existing value so other decor-view
                // flags are kept, then set the window fullscreen flag.
                window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
    }

    @JvmName("applyUiVisibilityOf") fun applyUiVisibility(activity: Activity, hideStatusBar: Boolean) = activity.applyUiVisibility(hideStatusBar)

    @Suppress("DEPRECATION")
    fun Activity.applyLayoutUnderStatusBar() {
        // Lets content draw behind the status bar with stable insets, and the transparent bar
        // color lets that content show through.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmName("applyLayoutUnderStatusBarOf") fun applyLayoutUnderStatusBar(activity: Activity) = activity.applyLayoutUnderStatusBar()

    @Suppress("DEPRECATION")
    fun Activity.getStatusBarInset(): Int {
        // Returns 0 when the decor view has no insets yet, such as before it is attached.
        val rootInsets = window.decorView.rootWindowInsets ?: return 0

        // Picks the newest available API: systemBars insets on R, systemWindowInsets on Q, and the
        // single top getter below that.
        return when {
            PlatformUtil.overR() -> rootInsets.getInsets(WindowInsets.Type.systemBars()).top
            PlatformUtil.overQ() -> rootInsets.systemWindowInsets.top
            else -> rootInsets.systemWindowInsetTop
        }
    }

    @JvmName("getStatusBarInsetOf") fun getStatusBarInset(activity: Activity): Int = activity.getStatusBarInset()

    inline fun View.toAlpha(
        to: Float,
        from: Float? = null,
        duration: Long = 300L,
    ) {
        // When from is omitted the fade starts at the view's alpha property; the animation changes
        // only what is drawn, not that property.
        val anim = if (from == null) AlphaAnimation(alpha, to) else AlphaAnimation(from, to)
        anim.duration = duration
        // Keeps the final alpha on screen after the animation ends.
        anim.fillAfter = true
        startAnimation(anim)
    }

    inline fun View.toShow(show: Boolean, duration: Long = 300L) {
        // Returns early when the view already matches show; for example, a GONE view asked to hide
        // does nothing, while a GONE view asked to show fades in from 0.
        if (isVisible && show || isVisible.not() && show.not()) {
            return
        }

        val anim = if (show) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        anim.duration = duration
        // Made VISIBLE before either fade starts, so a fade-in has something to draw on.
        visible()

        anim.setAnimationListener(object :
            Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // A fade-out ends as INVISIBLE, not GONE, so the view keeps its layout space.
                if (show.not()) {
                    this@toShow.invisible()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        startAnimation(anim)
    }

    @Suppress("DEPRECATION")
    fun Activity.updateNavigationBarIconsColor(isDarkColor: Boolean) {
        if (PlatformUtil.overR()) {
            // isDarkColor clears the light-navigation-bar bit and otherwise sets it; the mask
            // argument leaves all other appearance bits untouched.
            val appearance = if (isDarkColor) 0 else WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            window.insetsController?.setSystemBarsAppearance(
                appearance,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        } else {
            updateNavigationBarIconsColorLegacy(isDarkColor)
        }
    }

    @JvmName("updateNavigationBarIconsColorOf") fun updateNavigationBarIconsColor(activity: Activity, isDarkColor: Boolean) =
        activity.updateNavigationBarIconsColor(isDarkColor)

    fun Activity.updateNavigationBarIconsColorLegacy(isDarkColor: Boolean) {
        // Same rule as the R path, applied to the legacy flag: cleared with and/inv when
        // isDarkColor, set with or otherwise.
        val newVisibility = if (isDarkColor) {
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        } else {
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        window.decorView.systemUiVisibility = newVisibility
    }


    inline val View.isLandscapeMode: Boolean get() = isLandscapeMode(context)

    inline fun PointF.distance(pointF: PointF) = distance(x, y, pointF.x, pointF.y)

    @JvmName("distanceBetween")
    fun distance(from: PointF, to: PointF) = from.distance(to)
    /**
     * Euclidean distance where each squared difference is computed in double and summed as float;
     * for example, (0, 0) to (3, 4) gives sqrt(9 + 16) = 5.
     */
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
        sqrt((x2 - x1).toDouble().pow(2.0).toFloat() + (y2 - y1).toDouble().pow(2.0).toFloat())
}
