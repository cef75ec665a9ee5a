/*
 * Holds view and window helpers for the gmp UI: RecyclerView scrolling and list styling, fades and
 * visibility toggles, a dark-mode check and system-bar setup. The functions keep no shared state.
 * fadeView pairs with HideAnimationListener, which applies the final visibility only once the hide
 * animation ends. applyWindowStyle reads shouldHideStatusBar and isDarkMode to pick bar flags,
 * colours and icon appearance.
 */
package com.samsung.android.game.gamehome.gmp.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.DimenRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.game.gamehome.gmp.BoolRes
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.libse.SemMembers
import androidx.recyclerview.widget.seslSetFillBottomEnabled
import androidx.recyclerview.widget.seslSetGoToTopEnabled
import com.samsung.android.game.gamehome.gmp.GmpDrawables
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.ConfigUtils
import com.samsung.android.game.gamehome.utility.MathUtils
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.utility.sesl.MarginHelper

object ViewUtils {

    fun scrollToTop(view: RecyclerView) {
        view.smoothScrollToPosition(0)
    }

    fun RecyclerView.resetScrollPosition() {
        // Reset scroll position if view is already scrolled
        if (computeVerticalScrollOffset() != 0) {
            // Halts any fling in progress so it cannot override the jump that follows.
            stopScroll()

            val layoutManager = layoutManager
            if (layoutManager is StaggeredGridLayoutManager) {
                // A staggered grid jumps straight to the top without animation and returns, so the
                // posted smooth scroll below is skipped.
                layoutManager.scrollToPositionWithOffset(0, 0)
                return
            } else if (layoutManager is LinearLayoutManager) {
                // Depending on MathUtils.isWithinExclusive over the first visible position and
                // childCount, the list first jumps to position childCount, so the smooth scroll
                // that follows starts from near the top.
                if (MathUtils.isWithinExclusive(
                        0,
                        layoutManager.findFirstVisibleItemPosition(),
                        childCount
                    )
                ) {
                    layoutManager.scrollToPositionWithOffset(childCount, 0)
                }
            }

            // Posted so that the smooth scroll runs after the layout pass triggered by any jump
            // above.
            post { scrollToTop(this) }
        }
    }

    /**
     * Return if the given [context] is in dark mode.
     */
    fun isDarkMode(context: Context): Boolean {
        // uiMode packs several fields, so masking with UI_MODE_NIGHT_MASK isolates the night bits
        // before the comparison; extra type bits do not affect the result.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun shouldHideStatusBar(context: Context?): Boolean {
        // Without a context the status bar is treated as shown.
        context ?: return false
        return ConfigUtils.getBoolean(context, BoolRes.gmp_hide_status_bar_condition)
    }

    /**
     * @return the dimension size in pixels.
     */
    fun Context.getDimen(@DimenRes id: Int): Float =
        resources.getDimension(id)

    fun View.getLayoutInflater(): LayoutInflater {
        return LayoutInflater.from(context)
    }

    /**
     * Set style properties for a list view.
     */
    fun RecyclerView.setupListStyle() {
        // Adds the divider only when the list has no decorations, so calling this again does not
        // stack dividers; any existing decoration of another kind also suppresses it.
        if (itemDecorationCount == 0) {
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
                // If the drawable is missing, the decoration keeps its default divider.
                context.getDrawable(GmpDrawables.gmp_list_divider)?.let { setDrawable(it) }
            })
        }
        seslSetFillBottomEnabled(true)
        // round
        outlineProvider = RoundOutlineProvider(context.getDimen(R.dimen.gmp_oneui_list_item_radius))
        // The round outline clips the children only while clipToOutline is true.
        clipToOutline = true
        seslSetGoToTopEnabled(true)
        MarginHelper.applyMargins(this, false)
    }


    fun View.fadeView(showView: Boolean, goneStatus: Int = View.GONE) {
        val anim: ViewPropertyAnimator = if (showView) {
            // show
            animate()?.run {
                setListener(null)
                cancel()
            }
            visibility = View.VISIBLE
            // Fades from the current alpha, so a half-finished hide reverses smoothly.
            animate().alpha(1f)
        } else { // hide
            // The view stays visible while it fades; the listener then applies goneStatus (GONE by
            // default, or for example INVISIBLE).
            animate().alpha(0f)
                .setListener(HideAnimationListener(this, goneStatus))
        }
        // Both directions share the 150 ms duration and the ease-in-out curve.
        anim.setDuration(150L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    class HideAnimationListener(val view: View, val visibility: Int) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            AppLogger2.debug("showProgress: end hide")
            view.visibility = visibility
        }
    }

    fun View.setViewVisible(isShow: Boolean) {
        visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Configure WindowInsetsController behaviors for appearance, transparent statusBar
     * by default
     */
    fun Window.applyWindowStyle(transparentBarBackground: Boolean = true) {
        // Content is drawn behind the system bars, so layouts must apply the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(this, false)
        val controller = WindowCompat.getInsetsController(this, decorView)
        if (shouldHideStatusBar(context)) {
            // When isSupportedOnTablet() is true, the bar is hidden through the insets controller;
            // otherwise the FLAG_FULLSCREEN window flag is used.
            if (SamsungPlatformUtils.isSupportedOnTablet()) {
                controller.hide(WindowInsetsCompat.Type.statusBars())
            } else {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                // Samsung's window extension flag; platforms without it keep FLAG_FULLSCREEN alone.
                runCatching { SemMembers.call(RuntimeException::class.java, attributes, "semAddExtensionFlags", 1) }
            }
            // Hidden bars can still be revealed briefly with a swipe.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
        } else {
            if (SamsungPlatformUtils.isSupportedOnTablet()) {
                controller.show(WindowInsetsCompat.Type.statusBars())
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // runCatching keeps a failed reflective call from stopping the rest of the
                // styling.
                runCatching { SemMembers.call(RuntimeException::class.java, attributes, "semClearExtensionFlags", 1) }
            }
        }
        // The status bar is transparent by default so that content shows under it, while the
        // navigation bar always takes the background colour.
        statusBarColor = if (transparentBarBackground) {
            Color.TRANSPARENT
        } else {
            context.getColor(R.color.basic_token_sys_background)
        }
        navigationBarColor = context.getColor(R.color.basic_token_sys_background)
        // Light bar appearance gives dark icons, so it is turned on only outside dark mode.
        controller.isAppearanceLightStatusBars = !isDarkMode(context)
        controller.isAppearanceLightNavigationBars = !isDarkMode(context)
    }
}
