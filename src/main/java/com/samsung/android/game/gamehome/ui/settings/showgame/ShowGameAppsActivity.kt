/*
 * Hosts the screen for choosing where games are shown. It inflates a layout whose fragment
 * container holds the preference content, applies edge-to-edge handling to that container, and
 * sets up a collapsed toolbar. onCreate must call setContentView before either setup step, because
 * both steps find views by id. The toolbar's up arrow is handled as a back press.
 */
package com.samsung.android.game.gamehome.ui.settings.showgame

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.WindowUtils

class ShowGameAppsActivity : BaseActivity(){
    private fun setupToolbar(){
        val title = getString(R.string.settings_hide_games_on_home_and_apps_title)

        // The same title string goes to the collapsing layout and to the inner toolbar, so the
        // title matches whether the bar is expanded or collapsed.
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar).title = title

        val toolbar = findViewById<Toolbar>(R.id.collapsing_toolbar)
        toolbar.title = title
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        // The bar starts collapsed; the ?. call skips this step when the layout has no app_bar
        // view.
        appBarLayout?.setExpanded(false)
    }

    private fun setupEdgeToEdge(){
        val fragmentContainer = findViewById<View>(R.id.fragment)
            .apply(ViewUtils::checkViewNotNull)
        WindowUtils.applyEdgeToEdge(this, fragmentContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_game_apps)
        setupEdgeToEdge()
        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the id the action bar gives the up arrow enabled in setupToolbar.
        // It is handled as a back press and consumed by returning true; every other item goes to
        // the superclass.
        return if(item.itemId == android.R.id.home){
            super.onBackPressed()
            true
        }else super.onOptionsItemSelected(item)
    }
}
