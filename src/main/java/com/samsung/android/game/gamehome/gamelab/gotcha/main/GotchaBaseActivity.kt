/*
 * Base activity for the game screens that sets up a transparent toolbar with a back arrow and pads
 * a bottom layout clear of the navigation bar. It applies the ViewUtils UI visibility after each
 * setContentView and runs the READ_CONTACTS permission flow. A subclass calls
 * needRequestContactPermission: true means a request has started and the answer will come later
 * through onContactPermission, while false means the permission is already held.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.utility.ViewUtils

abstract class GotchaBaseActivity: AppCompatActivity() {

    protected lateinit var toolbar: Toolbar

    /**
     * Call after the layout that holds toolbarId is set. The navigation icon acts as back.
     */
    protected fun initToolbar(toolbarId: Int) {
        toolbar = findViewById(toolbarId)
        setSupportActionBar(toolbar)
        toolbar.setBackgroundColor(Color.TRANSPARENT)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Call after setContentView; the bottom layout keeps clear of the navigation bar by padding its
     * bottom with the bar's height.
     */
    protected fun initBottomLayout(layoutId: Int) {
        val layout = findViewById<View>(layoutId) ?: return
        // Captured once so each inset pass adds the bar height to the original padding instead of
        // stacking on the last result.
        val basePadding = layout.paddingBottom
        layout.setOnApplyWindowInsetsListener { view, insets ->
            val bottom = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, basePadding + bottom)
            insets
        }
        // Forces an inset dispatch so the listener also runs when insets were already delivered.
        layout.requestApplyInsets()
    }

    /**
     * Each layout set by resource ID gets the ViewUtils UI visibility, with the landscape
     * full-screen flag as ViewUtils reports it.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        ViewUtils.applyUiVisibility(this, ViewUtils.isLandscapeMobileFullScreenMode(this))
    }

    /**
     * Empty by default; subclasses override it to react to the grant result.
     */
    protected open fun onContactPermission(granted: Boolean) {

    }

    private val REQUEST_CONTACT_PERMISSION_CODE = 3454
    /**
     * The request fires on dismiss, so OK, back, or a tap outside the dialog all lead on to the
     * system prompt.
     */
    private fun showDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.access_to_contacts)
        builder.setPositiveButton(android.R.string.ok, null)
        builder.setMessage(R.string.contact_permission)
        builder.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_CONTACTS),
                    REQUEST_CONTACT_PERMISSION_CODE
                )
            }
        })
        builder.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CONTACT_PERMISSION_CODE) {
            // An empty result array, as when the request is interrupted, counts as denied.
            val isGranted = grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED
            onContactPermission(isGranted)
        }
    }

    /**
     * When the rationale should be shown, the dialog runs first and the request follows on
     * dismiss; otherwise the request goes out at once.
     */
    protected fun needRequestContactPermission(): Boolean {
        val permissionCheck: Int = ContextCompat.checkSelfPermission(this,
            Manifest.permission.READ_CONTACTS)
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS)) {
                showDialog()
            } else {
                requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS),
                    REQUEST_CONTACT_PERMISSION_CODE)
            }

            return true
        }
        return false
    }
}
