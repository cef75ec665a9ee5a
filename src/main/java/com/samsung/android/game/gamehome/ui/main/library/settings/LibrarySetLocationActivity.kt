/*
 * Shows the library setting for where newly added games are placed. The layout supplies the
 * settings fragment and a collapsing toolbar. The fragment's view gets the content style and
 * window layout, and the toolbar becomes the action bar with an up button. Page opens and back or
 * up navigation are reported to BigDataLogger under the SetLocationForNewGames label.
 */
package com.samsung.android.game.gamehome.ui.main.library.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.WindowUtils

class LibrarySetLocationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_library_set_location)
        initSettingsFragment()
        initToolbar()
    }

    private fun initSettingsFragment() {
        // Both helpers style the same fragment container view, so its id in the layout must match.
        findViewById<View>(R.id.settings_fragment).apply {
            ViewUtils.applyContentStyle(this)
            WindowUtils.applyWindowLayout(this@LibrarySetLocationActivity, this)
        }
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.collapsing_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The app bar opens collapsed rather than expanded.
        findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up button goes through onBackPressed, so it leaves the screen and logs
            // NavigateUp exactly as the back key does.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * This is logged on every resume, so returning to this screen from another one counts as a new
     * page open.
     */
    override fun onResume() {
        super.onResume()
        BigDataLogger.logEvent(
            LogData.LibrarySettings.PageOpen,
            "SetLocationForNewGames")
    }

    /**
     * The event is sent after super.onBackPressed has already begun leaving the screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        BigDataLogger.logEvent(
            LogData.LibrarySettings.NavigateUp,
            "SetLocationForNewGames")
    }
}
