/*
 * Styles GMP list screens and their window: one helper gives a RecyclerView a one-time divider,
 * rounded clipped corners and horizontal margins, and the other lets a Window draw behind the
 * system bars and sets the bars' visibility, colors and light or dark icons. Both are stateless
 * functions on a singleton, so they can be called again on the same view or window.
 */
package com.samsung.android.game.gamehome.gmp.ui

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b0_2
import app.common2.setDecorFitsWindows
import com.samsung.android.game.gamehome.R
import d4.Api35WindowInsetsController
import g9.AppConfig
import app.popup.applyHorizontalMargin
import app.consent3.ConsentHandler

object GmpUiHelper {
    @JvmStatic
    fun applyListDecoration(recyclerView: RecyclerView) {
        // The divider is added only when the list has no decoration yet, so calling this again on
        // the same RecyclerView does not stack a second divider.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                b0_2(recyclerView.context).apply {
                    // If the drawable cannot be loaded, the decoration keeps whatever divider it
                    // already had.
                    recyclerView.context.getDrawable(R.drawable.gmp_list_divider)?.let {
                        a = it
                    }
                }
            )
        }
        recyclerView.G0(true)
        // The outline provider and clipToOutline work as a pair: the provider describes the
        // rounded rectangle and the clip trims children to it, so list items never draw past the
        // rounded corners.
        recyclerView.outlineProvider = RoundOutlineProvider(
            recyclerView.context.resources.getDimension(R.dimen.gmp_oneui_list_item_radius),
        )
        recyclerView.clipToOutline = true
        val layoutManager = recyclerView.n_2
        // This step applies only to LinearLayoutManager lists, and the layout is requested again
        // so the change takes effect.
        if (layoutManager is LinearLayoutManager) {
            recyclerView.L1 = true
            recyclerView.requestLayout()
        }
        recyclerView.applyHorizontalMargin(false)
    }

    @JvmStatic
    fun Window.applyWindowStyle() {
        // The decor no longer fits the system windows, so content draws behind the status and
        // navigation bars, which is why the status bar is made transparent below.
        setDecorFitsWindows(false)
        val windowInsetsConfig = AppConfig(decorView)
        // The insets wrapper is chosen by API level: one type on API 35 and up, another below it,
        // both built on the same config from the decor view.
        val windowInsets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Api35WindowInsetsController(this, windowInsetsConfig)
        } else {
            ConsentHandler(this, windowInsetsConfig)
        }
        // The legacy system-UI flags are only touched when this value is non-null; the
        // insets-controller calls run in every case.
        val compatWindow = windowInsets.tertiary as Window?
        (windowInsets.controller as WindowInsetsController).let { insetsController ->
            if (context?.resources?.getBoolean(R.bool.gmp_hide_status_bar_condition) == true) {
                insetsController.hide(WindowInsets.Type.statusBars())
                windowInsets.enterImmersiveMode()
            } else {
                insetsController.show(WindowInsets.Type.statusBars())
            }
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = context.getColor(R.color.basic_token_sys_background)
            // setSystemBarsAppearance(value, mask) changes only the masked bit. Outside night mode
            // both arguments are LIGHT_STATUS_BARS, which turns on dark icons for a light
            // background. In night mode the value is 0 with the same mask, which clears that bit
            // and leaves every other appearance bit as it was.
            if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                if (compatWindow != null) {
                    windowInsets.addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                }
                insetsController.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                if (compatWindow != null) {
                    windowInsets.clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                }
                insetsController.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
            // The navigation bar follows the same night-mode rule as the status bar, this time
            // with the light-navigation flag and appearance bit.
            if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                if (compatWindow != null) {
                    windowInsets.addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                }
                insetsController.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            } else {
                if (compatWindow != null) {
                    windowInsets.clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                }
                insetsController.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            }
        }
    }
}
