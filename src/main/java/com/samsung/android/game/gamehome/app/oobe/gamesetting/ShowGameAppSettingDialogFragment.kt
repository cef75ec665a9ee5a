/*
 * Builds the setup dialog with the hide-app checkbox, hands its confirm action to
 * SettingConfirmListener, and reports a finished step to the parent when the dialog goes away. The
 * listener reads the checkbox from the same binding and uses the three injected fields below, so
 * they must be set before the positive button is pressed.
 */
package com.samsung.android.game.gamehome.app.oobe.gamesetting

import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.databinding.ShowGameAppSettingBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.usecase.user.UpdateUserSettingsTask
import android.app.AlertDialog
import kotlinx.coroutines.CoroutineScope

/**
 * Dialog offering to hide the app. Hilt_ShowGameAppSettingDialogFragment injects its fields on
 * first attach.
 */
class ShowGameAppSettingDialogFragment : Hilt_ShowGameAppSettingDialogFragment() {
    lateinit var applicationScope: CoroutineScope
    lateinit var settingRepository: SettingsRepositoryOps
    lateinit var updateUserSettingsTask: UpdateUserSettingsTask

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val binding = ShowGameAppSettingBinding.inflate(activity.layoutInflater, null, false)
        // Tapping anywhere on the option row flips the checkbox, so the whole row acts as its
        // label.
        binding.apphiddenOptionContainer.setOnClickListener {
            binding.appHiddenCheckbox.toggle()
        }
        return AlertDialog.Builder(activity)
            .setView(binding.root)
            .setPositiveButton(R.string.ok, SettingConfirmListener(binding, this))
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // During a configuration change the dialog is dismissed only to be recreated, so step 8 is
        // reported just on a real dismissal.
        if (requireActivity().isChangingConfigurations) {
            return
        }
        setFragmentResult("startpopupstepfinished", bundleOf("step" to 8))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(0.2f)
    }
}
