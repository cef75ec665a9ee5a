/*
 * Links the home screen's collapsing app bar to its toolbar title and top banner views. Once
 * addOnOffsetChangedListener is called, each scroll offset becomes an alpha that fades the title
 * in over the second half of the scroll range. The same alpha fades the banner pager, its default
 * background and the indicator out, and expanded, collapsed and scroll-to-end events go to
 * optional callbacks. updateAppBarHeight zeroes the banner height when banners are unsupported and
 * restores it when leaving landscape while collapsed, using previousIsLandscapeMode to remember
 * the orientation between calls.
 */
package com.samsung.android.game.gamehome.ui.main.home

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.util.AppBarStateChangeListener
import com.samsung.android.game.gamehome.ui.main.util.MainTopBannerHelper
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.widget.TouchPassableToolbar
import kotlin.math.abs
import com.google.android.material.appbar.seslIsCollapsed

class AppBarLayoutController(
    private val appBarLayout: AppBarLayout,
    private val toolbar: TouchPassableToolbar,
    private val topBannerViewPager: ViewPager2,
    private val defaultBannerBackground: View
) {
    companion object {
        private const val MAX_ALPHA = 1.0f
        private const val MAX_ALPHA_AS_INT = 255
    }

    /**
     * The base title color is resolved once; only its alpha component is replaced on each offset
     * change.
     */
    private val toolbarTitleColor: Int = ResourceUtil.getColor(appBarLayout.context, R.color.common_fafafa_100)
    private val indicatorView: View

    /**
     * Holds the orientation from construction or the last updateAppBarHeight call, so a
     * landscape-to-portrait switch can be detected.
     */
    var previousIsLandscapeMode: Boolean

    /**
     * These hooks are set by the owner and only run from the listeners registered in
     * addOnOffsetChangedListener.
     */
    var onCollapsed: (() -> Unit)? = null
    var onExpanded: (() -> Unit)? = null
    var sendScrollToEndLogEvent: (() -> Unit)? = null

    init {
        // The bar starts expanded without animation, so the first offset is 0 and the banner
        // begins fully opaque.
        appBarLayout.setExpanded(true, false)
        indicatorView = appBarLayout.findViewById(R.id.indicator)
        previousIsLandscapeMode = ViewUtil.isLandscapeMode(appBarLayout)
    }

    fun updateAppBarHeight() {
        val newIsLandscapeMode = ViewUtil.isLandscapeMode(appBarLayout)
        val topBannerLayout = appBarLayout.findViewById<ViewGroup>(R.id.top_banner_layout)

        if (!MainTopBannerHelper.isTopBannerSupported(appBarLayout)) {
            topBannerLayout.layoutParams.apply {
                height = 0
                // The params are assigned back because changing the height field alone does not
                // request a new layout.
                topBannerLayout.layoutParams = this
            }
        } else {
            // On leaving landscape while collapsed, reset the banner height to WRAP_CONTENT and expand again.
            val orientationChanged = previousIsLandscapeMode && !newIsLandscapeMode
            if (appBarLayout.seslIsCollapsed() && orientationChanged) {
                topBannerLayout.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    topBannerLayout.layoutParams = this
                }
                appBarLayout.setExpanded(true)
            }
        }
        previousIsLandscapeMode = newIsLandscapeMode
    }

    /**
     * Each call registers two more listeners, so calling it repeatedly would duplicate every
     * callback.
     */
    fun addOnOffsetChangedListener() {
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State?) {
                when (state) {
                    State.EXPANDED -> onExpanded?.invoke()
                    State.COLLAPSED -> onCollapsed?.invoke()
                    else -> { /* Do nothing */ }
                }
            }
        })
        appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (this.appBarLayout.totalScrollRange <= 0) return@addOnOffsetChangedListener

            // This fires on every offset callback that lands at the full range, so it can be
            // reported more than once.
            if (abs(verticalOffset) == appBarLayout.totalScrollRange)
                sendScrollToEndLogEvent?.invoke()

            val halfScrollRange = appBarLayout.totalScrollRange / 2f
            val absOffset = abs(verticalOffset).toFloat()
            val alpha = getAlphaForAppBar(absOffset, halfScrollRange).coerceAtMost(MAX_ALPHA)
            updateToolbar(alpha)
            updateViewForTopBanner(alpha)
        }
    }

    /**
     * Alpha stays 0 up to half the range, then rises linearly to 1. For example, with a range of
     * 400 (half 200), offsets of 200, 300 and 400 give 0, 0.5 and 1.
     */
    private fun getAlphaForAppBar(absOffset: Float, halfScrollRange: Float): Float {
        val alpha = when {
            absOffset <= halfScrollRange -> 0f
            else -> absOffset / halfScrollRange - 1
        }
        return alpha
    }

    private fun updateToolbar(alpha: Float) {
        // Touches pass through the toolbar only while the title is fully transparent, which is
        // during the first half of the scroll.
        toolbar.isPassable = (alpha == 0f)

        val colorWithAlpha = ColorUtils.setAlphaComponent(
            toolbarTitleColor, (alpha * MAX_ALPHA_AS_INT).toInt())
        toolbar.setTitleTextColor(colorWithAlpha)
    }

    private fun updateViewForTopBanner(alpha: Float) {
        // Banner opacity is the complement of the title's, so a half-visible title leaves the
        // banner half visible.
        val reverseAlpha = MAX_ALPHA - alpha
        topBannerViewPager.alpha = reverseAlpha
        defaultBannerBackground.alpha = reverseAlpha
        when {
            // The pager's visibility stands in for all three views, so visibility is only changed
            // on transitions and not on every offset.
            reverseAlpha == 0f && topBannerViewPager.visibility == VISIBLE -> {
                topBannerViewPager.visibility = GONE
                defaultBannerBackground.visibility = GONE
                indicatorView.visibility = GONE
            }
            reverseAlpha != 0f && topBannerViewPager.visibility == GONE -> {
                topBannerViewPager.visibility = VISIBLE
                defaultBannerBackground.visibility = VISIBLE
                indicatorView.visibility = VISIBLE
            }
            else -> { /* Do nothing */ }
        }
    }
}
