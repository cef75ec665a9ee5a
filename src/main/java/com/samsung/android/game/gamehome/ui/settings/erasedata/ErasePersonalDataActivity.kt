/*
 * Shows a screen from which the user can erase personal data after confirming in a dialog. A tap
 * on the erase button opens the dialog, and its positive button asks the view model to erase,
 * turning a finished failure into a toast. The view model also keeps a dialog-showing flag. The
 * dismiss listener clears that flag, but onDestroy detaches the listener before dismissing, so a
 * recreated activity finds the flag still set and reopens the dialog after its first layout.
 * Button taps, dialog choices, Up navigation and each resume are logged as events.
 */
package com.samsung.android.game.gamehome.ui.settings.erasedata

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.util.SamsungFeatureUtil
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.utility.TabletUtil
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ErasePersonalDataActivity : BaseActivity() {
    /**
     * Obtained through Koin's viewModel delegate, so it outlives activity recreation and can carry
     * the dialog-showing flag across it.
     */
    private val viewModel: EraseViewModel by viewModel()
    private val accountManager: AccountUtil by inject()
    /**
     * Assigned in setupEraseButton; the layout listener in onCreate reads it, so that setup must
     * run before the listener is added.
     */
    private lateinit var eraseButton: View
    /**
     * The dialog currently shown, kept so onDestroy can dismiss it; null when no dialog has been
     * shown or after destroy.
     */
    private var eraseDialog: AlertDialog? = null

    /**
     * On tablets this swaps in the tablet wording; otherwise the description from the layout
     * stays.
     */
    private fun updateDescriptionForTablet() {
        if (TabletUtil.GameShortcutChecker.isTablet(this)) {
            val description = findViewById<TextView>(R.id.description)
            description.setText(R.string.settings_erase_personal_data_description_tablet)
        }
    }

    private fun setupEraseButton() {
        eraseButton = findViewById<View>(R.id.erase_button).also { button ->
            button.setOnClickListener {
                showEraseDialog(it)
                BigDataLogger.logEvent(LogData.ErasePersonalData.Erase)
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.collapsing_toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            val transparent = resources.getColor(android.R.color.transparent, null)
            setBackgroundDrawable(ColorDrawable(transparent))
        }

        findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)
    }

    /**
     * v is used only as the dialog's anchor; a null v shows the dialog without an anchor.
     */
    private fun showEraseDialog(v: View?) {
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.settings_erase_personal_data_dialog_title)
            .setMessage(getDialogMessageRes())
            .setNegativeButton(R.string.button_cancel) {_, _ ->
                BigDataLogger.logEvent(LogData.ErasePersonalData.ErasePopupCancel)
            }
            .setPositiveButton(R.string.settings_erase) { _, _ ->
                viewModel.erasePersonalData { result ->
                    if (!result.isLoading() && result.isFailure()) {
                        // AccountNoUserInformationException notifies the view model and picks the
                        // try-again message. Any other exception, or a failure that carries no
                        // exception, falls back to network_error.
                        val messageId = result.exception()?.let { throwable ->
                            when (throwable) {
                                is AccountNoUserInformationException -> {
                                    viewModel.onNoUserInformation()
                                    R.string.something_went_wrong_try_again_later
                                }
                                else -> R.string.network_error
                            }
                        } ?: R.string.network_error
                        ToastUtils.showToast(this, messageId, 1)
                    }
                }
                BigDataLogger.logEvent(LogData.ErasePersonalData.ErasePopupErase)
            }
            .setOnDismissListener { viewModel.setDialogShowing(false) }
            .create()

        // The anchor is set only when the feature check passes and a view was given.
        if (SamsungFeatureUtil.isAnchorSupported(this) && v != null) {
            alertDialog.semSetAnchor(v)
        }
        alertDialog.show()
        eraseDialog = alertDialog
        // The flag is set only after the dialog is shown, and it stays set until the dismiss
        // listener clears it.
        viewModel.setDialogShowing(true)
    }

    @StringRes
    private fun getDialogMessageRes(): Int {
        return if (TabletUtil.GameShortcutChecker.isTablet(this)) {
            R.string.settings_erase_personal_data_dialog_message_tablet
        } else {
            R.string.settings_erase_personal_data_dialog_message
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The decor view is prepared before setContentView inflates the layout.
        ViewUtils.setupDecorView(window.decorView)
        setContentView(R.layout.activity_erase_personal_data)

        setupToolbar()
        updateDescriptionForTablet()
        setupEraseButton()

        ViewUtils.setupContainer(findViewById<View>(R.id.container))

        // Show the dialog again once laid out if it was open before
        if (viewModel.isDialogShowing()) {
            // Waiting for the first global layout gives the button a position to anchor to. The
            // listener removes itself so the dialog is reopened once, not on every layout pass.
            eraseButton.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    eraseButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    showEraseDialog(eraseButton)
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            // The event is logged after the back navigation has been requested.
            BigDataLogger.logEvent(LogData.ErasePersonalData.NavigateUp)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every resume, so returning to this screen records the current screen and a page-open
     * event again.
     */
    override fun onResume() {
        super.onResume()

        val eventType = LogData.ErasePersonalData
        BigDataLogger.setCurrentScreen(this, eventType)
        BigDataLogger.logEvent(eventType.PageOpen)
    }

    override fun onDestroy() {
        // Detaching the listener first stops dismiss from calling setDialogShowing(false), and
        // dismissing here keeps the dialog window from outliving the activity.
        eraseDialog?.run {
            // Keep the showing flag so a recreated activity can reopen the dialog.
            setOnDismissListener(null)
            dismiss()
        }
        eraseDialog = null
        super.onDestroy()
    }
}
