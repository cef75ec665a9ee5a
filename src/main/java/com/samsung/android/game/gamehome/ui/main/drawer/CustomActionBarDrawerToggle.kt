/*
 * Extends the appcompat drawer toggle so a toolbar button opens and closes the start drawer, the
 * content layout slides along with the drawer, and the window navigation bar gets one color when
 * the drawer is open and another when it is closed. Init looks up the dim color and the drawer
 * view, then a one-shot layout listener sets the bar color once layout completes. The slide, open
 * and close callbacks and updateNavigationBarColor all go through changeNavigationBarColor. That
 * method reads the base color from the supplied lambda on every call, so callers can change it
 * without rebuilding the toggle.
 */
package com.samsung.android.game.gamehome.ui.main.drawer

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.SamsungAccountUtil
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.util.MainTopBannerHelper
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ColorUtil
import com.samsung.android.game.gamehome.utility.ThemeUtil

class CustomActionBarDrawerToggle(
    private val activity: Activity,
    private val drawerLayout: DrawerLayout,
    toolbar: Toolbar,
    openDrawerContentDescRes: Int,
    closeDrawerContentDescRes: Int,
    private val contentLayout: View,
    private var onOpened: (() -> Unit)? = null,
    private var onClosed: (() -> Unit)? = null,
    private val getNavigationBarColor: () -> Int
) : ActionBarDrawerToggle(
    activity,
    drawerLayout,
    toolbar,
    openDrawerContentDescRes,
    closeDrawerContentDescRes
) {
    private val backgroundDimColor: Int
    private val drawer: View

    /**
     * Invoked on every read, so a changed base color takes effect at the next recolor.
     */
    private val navigationBarColor: Int get() = getNavigationBarColor.invoke()

    /**
     * Blends the dim color over the base color with source-over when ViewUtil asks for it;
     * otherwise the open drawer keeps the base color.
     */
    private val openedNavigationBarColor: Int get() {
        return if (ViewUtil.needToUpdateNavigationBarColor(activity)) {
            ColorUtil.tintBySrcOver(navigationBarColor, backgroundDimColor)
        } else {
            navigationBarColor
        }
    }

    private val closedNavigationBarColor: Int get() {
        return navigationBarColor
    }

    init {
        updateDrawerIconForTopBanner(MainTopBannerHelper.isTopBannerSupported(activity))
        // With the indicator off, the toggle shows the home-as-up drawable chosen just above
        // instead of its own icon.
        isDrawerIndicatorEnabled = false
        toolbar.setNavigationContentDescription(activity.getString(R.string.drawer))
        // Replaces the toggle's own click handling, logging each tap and then toggling the start
        // drawer.
        toolbar.setNavigationOnClickListener {
            BigData.logEvent(LogData.Main.Drawer)
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START)
            } else {
                drawerLayout.openDrawer(Gravity.START)
            }
        }

        if (!ThemeUtil.isNightMode(activity)) {
            // Clears only the light-navigation-bar bit and keeps the other system UI flags, so in
            // day theme the bar icons are drawn light.
            activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
        backgroundDimColor = activity.getColor(R.color.drawer_dim_bg_color)
        drawer = drawerLayout.findViewById(R.id.drawer_main)
        // Removes itself on the first layout pass, so the bar color is matched to the drawer's
        // laid-out state exactly once.
        drawer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                drawer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                changeNavigationBarColor(drawerLayout.isDrawerOpen(drawer))
            }
        })
    }

    fun updateDrawerIconForTopBanner(isTopBannerExpanded: Boolean) {
        setHomeAsUpIndicator(if (isTopBannerExpanded) R.drawable.drawer_ic_ads else R.drawable.drawer_ic_white)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)
        setMainLayoutPosition(drawerView.width, slideOffset)
        // Between 0.2 and 0.8 the color stays as it was. Sliding through 0.5 keeps whatever the
        // last crossed threshold set, so the color does not switch back and forth around a single
        // point.
        if (slideOffset > 0.8f) {
            changeNavigationBarColor(true)
        } else if (slideOffset < 0.2f) {
            changeNavigationBarColor(false)
        }
    }

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        onOpened?.invoke()
        // Sent with the event as a Y or N flag for whether a Samsung account is signed in.
        val auth = if (SamsungAccountUtil.isSamsungAccountSigned(drawerView.context)) "Y" else "N"
        BigData.logEvent(LogData.Drawer.PageOpen, auth)
        changeNavigationBarColor(true)
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        onClosed?.invoke()
        BigData.logEvent(LogData.Drawer.NavigateUp)
        changeNavigationBarColor(false)
    }

    /**
     * Places the content fully shifted or unshifted by mapping true to offset 1 and false to 0.
     */
    fun setMainLayoutPosition(drawerViewWidth: Int, isDrawerOpened: Boolean) {
        setMainLayoutPosition(drawerViewWidth, if (isDrawerOpened) 1f else 0f)
    }

    fun updateNavigationBarColor() {
        changeNavigationBarColor(drawerLayout.isDrawerOpen(drawer))
    }

    private fun setMainLayoutPosition(
        drawerViewWidth: Int,
        slideOffset: Float
    ) {
        // Example: a 300 px drawer at offset 0.5 shifts the content by 150, negated to -150 in
        // RTL, where the start drawer opens from the right.
        val moveFactor = drawerViewWidth * slideOffset
        contentLayout.translationX = if (ViewUtil.isRtl(drawerLayout.context)) -moveFactor else moveFactor
    }

    private fun changeNavigationBarColor(isDrawerOpened: Boolean) {
        val window = activity.window
        if (isDrawerOpened) {
            // Writes only when the color differs; the opened-color getter runs on each access, so
            // it is computed twice when a write happens.
            if (window.navigationBarColor != openedNavigationBarColor) {
                window.navigationBarColor = openedNavigationBarColor
            }
        } else {
            if (window.navigationBarColor != closedNavigationBarColor) {
                window.navigationBarColor = closedNavigationBarColor
            }
        }
    }
}
