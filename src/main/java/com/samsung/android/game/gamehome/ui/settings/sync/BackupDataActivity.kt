/*
 * Hosts the backup data settings screen. It inflates a layout with a fragment container, applies
 * edge-to-edge handling to that container, and sets up a collapsed toolbar with a fixed title and
 * an up arrow. Both setup steps find views by id, so they must follow setContentView. Selecting
 * the up arrow is handled as a back press.
 */
package com.samsung.android.game.gamehome.ui.settings.sync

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

class BackupDataActivity: BaseActivity() {
    private fun setupToolbar() {
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar).title = "[NEED DID] Backup data"

        findViewById<Toolbar>(R.id.collapsing_toolbar).let{
            it.title ="[NEED DID] Backup data"
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // No ?. is used here, so the layout must contain app_bar; otherwise calling setExpanded on
        // the null result throws a NullPointerException.
        findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)
    }

    private fun setupEdgeToEdge(){
        val fragmentContainer = findViewById<View>(R.id.fragment).apply(ViewUtils::checkViewNotNull)
        WindowUtils.applyEdgeToEdge(fragmentContainer.context, fragmentContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_backup_data)
        setupEdgeToEdge()
        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in setupToolbar arrives as android.R.id.home and is consumed as a
        // back press; other items go to the superclass.
        return if(item.itemId == android.R.id.home){
            super.onBackPressed()
            true
        }else super.onOptionsItemSelected(item)
    }
}
