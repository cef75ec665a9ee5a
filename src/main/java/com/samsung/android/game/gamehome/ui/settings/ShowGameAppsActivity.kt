/*
 * Hosts the screen for showing or hiding game icons. It inflates a layout whose fragment container
 * holds the preference list, then applies list margins and the window background to that
 * container. After that it sets up an app bar that starts collapsed and has an Up button. Up in
 * the action bar is treated as a back press.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ThemeUtil

import androidx.appcompat.widget.Toolbar

class ShowGameAppsActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_game_apps)
        initHorizontalMargin()
        initExtendedAppbar()
    }

    private fun initHorizontalMargin() {
        findViewById<View>(R.id.fragment).let {
            ViewUtil.setListHorizontalMargin(it)
            ThemeUtil.setWindowBackgroundColor(this, it)
        }
    }

    private fun initExtendedAppbar() {
        // One string titles both the collapsing layout and the toolbar, so the title matches
        // whether the bar is expanded or collapsed.
        val title = getString(R.string.settings_hide_games_on_home_and_apps_title)
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar).title = title
        findViewById<Toolbar>(R.id.collapsing_toolbar).let {
            it.title = title
            setSupportActionBar(it)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Starts collapsed; with `?.`, a layout without app_bar skips this step.
        findViewById<AppBarLayout>(R.id.app_bar)?.setExpanded(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the Up click as handled, so the base class's handling is
                // not reached.
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
