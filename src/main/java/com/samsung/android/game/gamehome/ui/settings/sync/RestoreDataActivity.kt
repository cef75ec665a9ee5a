/*
 * Sets up the restore data screen. After inflating its layout, it stores references to a
 * description text, a list and a restore button, checks the content frame view, and configures a
 * collapsed toolbar with a fixed title and an up arrow. bindViews must run after setContentView so
 * the lookups find the inflated views. Each field stays null if its id is absent from the layout.
 */
package com.samsung.android.game.gamehome.ui.settings.sync

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.util.ViewUtils

class RestoreDataActivity: BaseActivity() {
    private var descriptionView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var restoreButton: Button? = null

    private fun bindViews() {
        descriptionView = findViewById(R.id.description)
        recyclerView = findViewById(R.id.recyclerview)
        restoreButton = findViewById(R.id.button)
    }

    private fun setupToolbar() {
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar).title = "[TEMP] RESTORE DATA"

        findViewById<Toolbar>(R.id.collapsing_toolbar).let{
            it.title ="[TEMP] RESTORE DATA"
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // Without ?., a layout missing app_bar makes setExpanded throw a NullPointerException.
        findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)
    }

    private fun setupEdgeToEdge(){
        findViewById<View>(R.id.content_frame).apply(ViewUtils::checkViewNotNull)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_restore_data)
        bindViews()
        setupEdgeToEdge()
        setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow from setupToolbar arrives as android.R.id.home and is consumed as a back
        // press.
        return if(item.itemId == android.R.id.home){
            super.onBackPressed()
            true
        }else super.onOptionsItemSelected(item)
    }
}
