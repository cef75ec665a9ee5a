/*
 * Shows the Labs screen from activity_labs. It applies window settings to the labs_fragment view
 * and sets up a collapsing app bar that is titled with labs_title, starts collapsed and shows an
 * up arrow. Pressing up goes back and logs NavigateUp, and every resume logs PageOpen.
 */
package com.samsung.android.game.gamehome.ui.labs

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.WindowUtils

class LabsActivity : BaseActivity() {

    private fun setupAppBar() {
        val title = getString(R.string.labs_title)
        // The same title is set on both the collapsing layout and the toolbar, so it reads the
        // same whether the bar is expanded or collapsed.
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar).title = title
        findViewById<Toolbar>(R.id.collapsing_toolbar).apply {
            this.title = title
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // The safe call lets a layout without app_bar skip this step; when the bar is present it
        // starts collapsed.
        findViewById<AppBarLayout>(R.id.app_bar)?.setExpanded(false)
    }

    private fun setupWindow() {
        findViewById<View>(R.id.labs_fragment).apply {
            ViewUtils.checkAttached(this)
        }.also {
            WindowUtils.applyTo(it.context, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_labs)

        // Both setup steps look up views, so they have to run after setContentView has inflated
        // the layout.
        setupWindow()
        setupAppBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Back navigation runs first and the event is logged afterwards; returning true stops
            // further menu handling.
            super.onBackPressed()
            BigDataLogger.logEvent(LogData.Labs.NavigateUp)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from another screen counts as another page open.
        BigDataLogger.logEvent(LogData.Labs.PageOpen)
    }
}
