/*
 * Shows a settings screen that lists permissions under a toolbar that starts collapsed. onCreate
 * inflates the layout and then runs three steps in a fixed order: it binds the lateinit view
 * fields, configures the toolbar from those fields, and fills each permission title with a label
 * resource chosen at runtime from the activity's Context. The Up arrow in the toolbar is routed to
 * back navigation.
 */
package com.samsung.android.game.gamehome.ui.settings.about

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.PermissionUtil

class PermissionsActivity : BaseActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var appBarLayout: AppBarLayout

    /**
     * Sets the same title on both the collapsing layout and the action bar, makes the action bar
     * background transparent and collapses the app bar. It reads the lateinit fields, so bindViews
     * must have run first or the access throws.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)

        val title = getString(R.string.permissions_title)
        collapsingToolbarLayout.title = title

        supportActionBar?.run {
            this.title = title
            setDisplayHomeAsUpEnabled(true)
            val transparent = resources.getColor(android.R.color.transparent, null)
            setBackgroundDrawable(ColorDrawable(transparent))
        }

        appBarLayout.setExpanded(false)
    }

    private fun bindViews() {
        toolbar = findViewById(R.id.collapsing_toolbar)
        collapsingToolbarLayout = findViewById(R.id.collapsing_app_bar)
        appBarLayout = findViewById(R.id.app_bar)
    }

    private fun setupPermissionTitles() {
        setPermissionTitle(R.id.storage_title, PermissionUtil::getStoragePermissionLabelRes)
        setPermissionTitle(R.id.camera_title, PermissionUtil::getCameraPermissionLabelRes)
        setPermissionTitle(R.id.contacts_title, PermissionUtil::getContactsPermissionLabelRes)
    }

    /**
     * The label function is called with this activity as its Context. For example, for storage,
     * the result of getStoragePermissionLabelRes(this) becomes the text of storage_title. A -1
     * result leaves the text the layout already has.
     */
    private fun setPermissionTitle(id: Int, label: (Context) -> Int) {
        val titleRes = label(this)

        // -1 means there is no label to show for this permission
        if (titleRes != -1) {
            findViewById<TextView>(id).setText(titleRes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_permissions)

        // Order matters: setupToolbar reads the fields that bindViews assigns.
        bindViews()
        setupToolbar()
        setupPermissionTitles()

        ViewUtils.setupContainer(findViewById<View>(R.id.container))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // setupToolbar enabled the Up arrow, and a tap on it arrives here as android.R.id.home. It
        // is handled as back and consumed with true; all other items go to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
