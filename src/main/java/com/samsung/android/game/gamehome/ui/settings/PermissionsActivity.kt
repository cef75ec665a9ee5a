/*
 * Shows a permissions screen under a collapsed extended app bar, with one bullet line naming the
 * storage permission and its description. onCreate must call initLayout before initExtendedAppbar,
 * because the latter uses the lateinit views the former looks up. The home button returns the same
 * way as back.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity

class PermissionsActivity : BaseAppCompatActivity() {

    /**
     * These three views are assigned in initLayout and only read after it.
     */
    private lateinit var collapsingToolBar: Toolbar
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var appbarLayout: AppBarLayout

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permissions)
        initLayout()
        initExtendedAppbar()
    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up is handled as a back press and consumed.
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initLayout() {
        collapsingToolBar = findViewById(R.id.collapsing_toolbar)
        collapsingToolbarLayout = findViewById(R.id.collapsing_app_bar)
        appbarLayout = findViewById(R.id.app_bar)

        // Built as a bullet, the permission label, a colon and its description.
        val content = "• ${getString(R.string.permissions_permissions_storage)}: ${getString(R.string.permissions_permissions_storage_description)}"
        val subView = findViewById<TextView>(R.id.permissions_sub_text)
        subView.text = content
    }

    private fun initExtendedAppbar() {
        setSupportActionBar(collapsingToolBar)
        val title = getString(R.string.permissions_title)
        // The same title goes to the collapsing layout and the action bar, so both the expanded
        // and the collapsed bar show it.
        collapsingToolbarLayout.title = title

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = title
            actionBar.setDisplayHomeAsUpEnabled(true)
            val background = resources.getColor(android.R.color.transparent, null)
            actionBar.setBackgroundDrawable(ColorDrawable(background))
        }
        // The app bar starts collapsed.
        appbarLayout.setExpanded(false)
    }
}
