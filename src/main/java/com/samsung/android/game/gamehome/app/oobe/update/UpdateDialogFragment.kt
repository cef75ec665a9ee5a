/*
 * Shows an optional update prompt and reports startup popup step 3 as finished after the user
 * responds. The "later" button, the update button and cancelling each log an analytics event with
 * the server version name, which a coroutine reads from preferences. Each of these paths also sets
 * mStepResultPending. The update path opens SettingsActivity first, and onDestroy then publishes
 * the result.
 */
package com.samsung.android.game.gamehome.app.oobe.update

import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.events.GH8MainEvents
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import android.content.Intent
import com.samsung.android.game.gamehome.app.setting.SettingsActivity
import app.flow.switching.SettingsRepositoryOps

@AndroidEntryPoint
class UpdateDialogFragment : Hilt_UpdateDialogFragment() {
    /**
     * Read only in onDestroy. A fragment destroyed before any button press or cancel sends no step
     * result.
     */
    private var mStepResultPending = false

    @Inject
    internal lateinit var settingRepository: SettingsRepositoryOps

    @Inject
    internal lateinit var mainLogger: MainLogger


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(context)
            .setTitle(
                String.format(
                    getString(R.string.main_update_header),
                    getString(R.string.game_launcher_header)
                )
            )
            .setMessage(R.string.settings_new_version_available)
            .setNegativeButton(R.string.main_update_later) { _, _ ->
                lifecycleScope.launch {
                    val updateVersion = getVersionNameInServer()

                    mainLogger.bigData.logEventWithDetail(GH8MainEvents.updatePopupCancel, updateVersion, false)
                }
                // Set right away rather than inside the coroutine, so it is already true when the
                // button's automatic dismissal leads to onDestroy.
                mStepResultPending = true
            }
            .setPositiveButton(R.string.settings_update_button, null)
            .create()
            // The button keeps the dialog until its work is done: dismissed on the click, the fragment
            // would be destroyed, and its scope cancelled, while the read below may still run.
            .apply { setOnShowListener { getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                lifecycleScope.launch {
                    val updateVersion = getVersionNameInServer()
                    mainLogger.bigData.logEventWithDetail(GH8MainEvents.updatePopupOk, updateVersion, false)

                    // The order matters: the flag must be set before dismiss(), because dismissing
                    // ends the fragment and onDestroy checks the flag.
                    startActivity(Intent(requireContext(), SettingsActivity::class.java))
                    mStepResultPending = true
                    dismiss()
                }
            } } }
    }

    /**
     * Runs for back press or touch outside, not for button clicks. It logs the same cancel event
     * as the "later" button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        lifecycleScope.launch {
            val versionName = getVersionNameInServer()
            mainLogger.bigData.logEventWithDetail(
                GH8MainEvents.updatePopupCancel, versionName, false
            )
        }

        mStepResultPending = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mStepResultPending) {
            // Delivered to a listener registered under this key on the same FragmentManager. The
            // bundle carries step 3, whereas the overlay dialog reports 9.
            setFragmentResult("startpopupstepfinished", bundleOf("step" to 3))
        }
    }

    // Reads the version name in server stored in the settings
    private suspend fun getVersionNameInServer(): String =
        (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
            .observeString("gamelauncher_version_name_in_server", "")
            .first()
}
