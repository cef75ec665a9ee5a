/*
 * Hosts the sticker settings screen. onCreate turns off system-window fitting, inflates the layout
 * and then sets up the toolbar and the insets, in that order, because both setup steps look up
 * views in that layout. The toolbar becomes the action bar with an up arrow, and
 * onOptionsItemSelected turns the up arrow into a back press. The window insets are applied as
 * margins on the root CoordinatorLayout.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.gamelab.GamelabIds
import com.samsung.android.game.gamehome.gamelab.GamelabLayouts
import com.samsung.android.game.gamehome.gamelab.GamelabStrings

class StickerSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw edge to edge
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Must come before setupToolbar and setupInsets, whose findViewById calls would otherwise
        // return null.
        setContentView(GamelabLayouts.activity_sticker_settings)

        setupToolbar()
        setupInsets()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(GamelabIds.toolbar)
        val appbar = findViewById<AppBarLayout>(GamelabIds.app_bar_layout)

        toolbar.title = getString(GamelabStrings.sticker_settings_title)
        // Once the toolbar is the support action bar, the up arrow arrives as android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Set appbar expanded false
        appbar.setExpanded(false)
    }

    private fun setupInsets() {
        val rootView = findViewById<CoordinatorLayout>(GamelabIds.coordinator_layout)

        // Apply system bar and display cutout insets as margins
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
            val insets1 = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Left and right margins take the larger of the bar and cutout insets, while top and
            // bottom use only the system bars. For example, a landscape cutout of 120 on the left
            // with a bar inset of 0 gives a left margin of 120.
            val insets2 = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())

            // Keep the root view clear of the system bars and the display cutout
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                val left = maxOf(insets1.left, insets2.left)
                val right = maxOf(insets1.right, insets2.right)
                setMargins(left, insets1.top, right, insets1.bottom)
            }
            // Returns the insets unconsumed, so child views still receive them.
            windowInsets
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Treats the up arrow like the back key and reports the item as handled.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
