/*
 * Shows the erase-personal-data screen and asks for confirmation before calling the view model's
 * erasePersonalData. Whether the confirm dialog is open lives in the view model, so after the
 * activity is recreated onCreate shows it again once the erase button has been laid out. The
 * dialog is anchored to the button on platforms where overSep11_5 is true. Analytics events are
 * logged on screen open, navigate up, the erase tap and each dialog choice.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.ui.settings.erasedata.ErasePersonalDataViewModel
import com.samsung.android.view.semSetAnchor
import org.koin.androidx.viewmodel.ext.android.viewModel

class ErasePersonalDataActivity : BaseAppCompatActivity() {

    /**
     * Obtained through Koin as an androidx ViewModel, so isShowingDialog outlives configuration
     * changes of this activity.
     */
    private val viewModel: ErasePersonalDataViewModel by viewModel()
    /**
     * Assigned in initEraseButton; reading it earlier throws.
     */
    private lateinit var eraseButton: View

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtil.hideRoundedCorner(window.decorView)

        setContentView(R.layout.activity_erase_personal_data)

        initExtendedAppbar()
        initDescription()
        // Must run before the isShowingDialog check below, which reads eraseButton.
        initEraseButton()

        if (viewModel.isShowingDialog) {
            // Show the dialog again once the erase button is laid out, so it can be anchored to it.
            eraseButton.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first callback so the dialog is restored once, not on every
                    // later layout pass.
                    eraseButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    showConfirmDialog(eraseButton)
                }
            })
        }
    }

    @Override
    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so PageOpen is logged each time, not only on
        // creation.
        BigData.setCurrentScreen(this, LogData.ErasePersonalData)
        BigData.logEvent(LogData.ErasePersonalData.PageOpen)
    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up behaves like back; returning true marks the item handled.
                super.onBackPressed()
                BigData.logEvent(LogData.ErasePersonalData.NavigateUp)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initExtendedAppbar() {
        val toolbar = findViewById<Toolbar>(R.id.collapsing_toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            val background = resources.getColor(android.R.color.transparent, null)
            actionBar.setBackgroundDrawable(ColorDrawable(background))
        }

        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        // The extended app bar starts collapsed.
        appBarLayout.setExpanded(false)
    }

    private fun initDescription() {
        // Phones keep the description text from the layout; only tablets swap in the tablet
        // string.
        if (DeviceUtil.isTablet(this)) {
            val descriptionTextView = findViewById<TextView>(R.id.description)
            descriptionTextView.setText(R.string.settings_erase_personal_data_description_tablet)
        }
    }

    private fun initEraseButton() {
        eraseButton = findViewById(R.id.erase_button)
        eraseButton.setOnClickListener {
            // The dialog is shown first and the Erase event logged after.
            showConfirmDialog(it)
            BigData.logEvent(LogData.ErasePersonalData.Erase)
        }
    }

    internal fun showConfirmDialog(anchorView: View?) {
        // The message matches the device type, as the description does.
        val msgId = if (DeviceUtil.isTablet(this)) {
            R.string.settings_erase_personal_data_dialog_message_tablet
        } else {
            R.string.settings_erase_personal_data_dialog_message
        }

        val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.settings_erase_personal_data_dialog_title)
                .setMessage(msgId)
                .setNegativeButton(R.string.button_cancel) { _, _ ->
                    BigData.logEvent(LogData.ErasePersonalData.ErasePopupCancel)
                }
                .setPositiveButton(R.string.settings_erase) { _, _ ->
                    viewModel.erasePersonalData(Observer {
                        if (!it.isLoading() && it.isError()) {
                            ToastUtil.showToast(this, R.string.network_error, Toast.LENGTH_LONG)
                        }
                    })
                    BigData.logEvent(LogData.ErasePersonalData.ErasePopupErase)
                }
                .setOnDismissListener {
                    // A dialog closed by either button clears the flag, so it is not shown again
                    // after recreation.
                    viewModel.isShowingDialog = false
                }
                .create()
        // Accepts a null anchor; the dialog is then shown unanchored, as it is on older platforms.
        if (PlatformUtil.overSep11_5(this) && anchorView != null) {
            dialog.semSetAnchor(anchorView)
        }
        dialog.show()
        // Set after show so a recreated activity knows to restore the dialog.
        viewModel.isShowingDialog = true
    }
}
