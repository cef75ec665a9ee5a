/*
 * Hosts the settings screen. onCreate inflates the layout, applies window insets to the settings
 * fragment's view, and sets up a collapsed toolbar with an up arrow. Tapping up logs a navigate-up
 * event and goes back, and each resume reports this screen as current to the analytics logger. The
 * companion builds a URI-based intent and opens this screen from a dynamic card.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.define.SamsungAppsLinks
import com.samsung.android.game.gamehome.util.EdgeToEdgeHelper.applyEdgeToEdge as setupInsets
import com.samsung.android.game.gamehome.utility.WindowUtils

class SettingsActivity : BaseActivity() {

    companion object {
        /**
         * This intent names no component: its data URI, the launcher's own store product page,
         * picks the activity it reaches.
         */
        fun createIntent() = Intent().also {
            it.data = SamsungAppsLinks.gameHomeUri
            it.putExtra("type", "cover")
            // NEW_TASK lets the intent be started from a context that is not an activity, and
            // CLEAR_TASK clears the target task before the activity starts.
            // INCLUDE_STOPPED_PACKAGES lets the intent reach a package that is in the stopped
            // state.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        }

        /** A dynamic card's "jump to setting" action: opens this settings screen (it marks no single setting). */
        @JvmStatic
        fun startActivityFromDynamicCard(activity: Activity, settingId: Int?) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }

    private fun setupToolbar() {
        // The settings header string is formatted with the launcher header string as its argument.
        // The same title goes to both the collapsing layout and the toolbar.
        val title = getString(R.string.settings_header, getString(R.string.game_launcher_header))
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar).title = title
        findViewById<Toolbar>(R.id.collapsing_toolbar).also {
            it.title = title
            // setSupportActionBar must run before supportActionBar is read below. Until then
            // supportActionBar may be null, and the up arrow would not be enabled.
            setSupportActionBar(it)
        }
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
        }
        // The app bar starts collapsed. The safe call skips this step when the layout has no
        // app_bar.
        findViewById<AppBarLayout>(R.id.app_bar)?.setExpanded(false)
    }

    private fun applyWindowInsets() {
        findViewById<View>(R.id.settings_fragment).also {
            setupInsets(it)
            WindowUtils.applyInsets(this, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run first, because the inset and toolbar steps look up views in this
        // layout.
        setContentView(R.layout.activity_settings)
        applyWindowInsets()
        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                BigDataLogger.logEvent(LogData.Settings.NavigateUp)
                // Up acts like back here, returning to the screen beneath instead of a declared
                // parent.
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is reported on each resume, so it becomes current again when the user returns
        // from another screen.
        BigDataLogger.setCurrentScreen(this, LogData.Settings)
    }
}
