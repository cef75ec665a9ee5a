/*
 * Shows an alert dialog with a password field and a show-password checkbox; on OK it checks the
 * typed text with TestSettings and calls one of two callbacks. The callbacks come in only through
 * newInstance and are kept in plain fields. A dialog that the system recreates after a
 * configuration change therefore has null callbacks, and OK then calls nothing.
 */
package com.samsung.android.game.gamehome.app.setting.about

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.SettingsPasswordDialogBinding
import com.samsung.android.game.gamehome.utility.TestSettings

/**
 * Dialog that asks for the test mode password and reports whether it matched.
 */
class TestModePasswordDialog : DialogFragment() {

    private lateinit var binding: SettingsPasswordDialogBinding

    private var onPassCallback: (() -> Unit)? = null
    private var onFailCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?) : Dialog {
        // The builder needs a context, so the dialog cannot be built once the fragment is detached
        // from its activity.
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        binding = SettingsPasswordDialogBinding.inflate(LayoutInflater.from(activity))
        binding.passwordShowCheckbox.setOnCheckedChangeListener { _, isChecked ->
            binding.passwordEdittext.transformationMethod = if (isChecked) {
                null
            } else {
                PasswordTransformationMethod()
            }

            // Puts the cursor back at the end after the transformation changes, so typing
            // continues after the last character.
            binding.passwordEdittext.setSelection(binding.passwordEdittext.length())
        }

        return AlertDialog.Builder(activity)
            .setTitle(R.string.test_mode_password_title)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val password = binding.passwordEdittext.text.toString()
                if (TestSettings.matchesEncodedKey(password)) {
                    onPassCallback?.invoke()
                } else {
                    onFailCallback?.invoke()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object Factory {
        fun newInstance(
            onPassCallback: () -> Unit,
            onFailCallback: () -> Unit
        ): TestModePasswordDialog {
            return TestModePasswordDialog().apply {
                this.onPassCallback = onPassCallback
                this.onFailCallback = onFailCallback
            }
        }
    }
}
