/*
 * Hosts the top-level library settings screen. onCreate inflates the layout, applies list margins
 * and the window background to the fragment container, and sets up a collapsed app bar whose
 * toolbar becomes the action bar with an up arrow. Each resume records the current screen and logs
 * a page-open event. The toolbar's up button and system back both go through onBackPressed, so
 * both log the navigate-up event before the default back handling runs.
 */
package com.samsung.android.game.gamehome.ui.main.library.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ThemeUtil

class LibrarySettingsActivity : BaseAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library_settings)
        // Both init helpers call findViewById, so they must run after setContentView has inflated
        // the layout.
        initHorizontalMargin()
        initExtendedAppbar()
    }

    override fun onResume() {
        super.onResume()
        // Because this runs in onResume, a page-open event is sent every time the screen returns
        // to the foreground, for example when coming back from a sub-settings page.
        BigData.setCurrentScreen(this, LogData.LibrarySettings)
        BigData.logEvent(LogData.LibrarySettings.PageOpen, "LibrarySettings")
    }

    private fun initHorizontalMargin() {
        val fragmentContainerView = findViewById<View>(R.id.settings_fragment)
        ViewUtil.setListHorizontalMargin(fragmentContainerView)
        ThemeUtil.setWindowBackgroundColor(this, fragmentContainerView)
    }

    private fun initExtendedAppbar() {
        val title = getString(R.string.library_menu_settings)
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar)
        // The same title goes on the collapsing layout and the toolbar, so it shows whether the
        // bar is expanded or collapsed.
        collapsingToolbarLayout.title = title
        val toolbar = findViewById<Toolbar>(R.id.collapsing_toolbar)
        toolbar.title = title
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // The app bar starts collapsed instead of expanded.
        appBarLayout.setExpanded(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routing the up arrow through onBackPressed makes it log the same navigate-up
                // event as the back key.
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        BigData.logEvent(LogData.LibrarySettings.NavigateUp, "LibrarySettings")
        super.onBackPressed()
    }
}
