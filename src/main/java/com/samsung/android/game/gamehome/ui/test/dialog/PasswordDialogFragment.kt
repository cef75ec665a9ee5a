/*
 * Shows a test-mode password prompt and runs one of two callbacks, depending on whether
 * TestUtil.verifyPassword accepts the typed text. newInstance stores the callbacks in fields.
 * onCreateDialog then builds the dialog, whose OK button reads the field's text and picks a
 * callback.
 */
package com.samsung.android.game.gamehome.ui.test.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.TestUtil

class PasswordDialogFragment : DialogFragment() {

    /**
     * Set only through newInstance; when null, that outcome of OK just closes the dialog without
     * calling anything.
     */
    private var onPass: (() -> Unit)? = null
    private var onFail: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        val view = View.inflate(activity, R.layout.dialog_password, null) as ViewGroup

        val editText = view.findViewById<EditText>(R.id.password_edittext)

        // Read at click time, so OK checks the text typed so far rather than the empty field at
        // creation.
        val getPassword: () -> String = { editText.text.toString() }

        view.findViewById<CheckBox>(R.id.password_show_checkbox).setOnCheckedChangeListener { buttonView, isChecked ->
            editText.transformationMethod = if (isChecked) null else PasswordTransformationMethod()
            // Keeps the cursor at the end of the text after each toggle.
            editText.setSelection(editText.length())
        }

        return AlertDialog.Builder(activity)
                .setTitle(R.string.test_mode_password_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    if (TestUtil.verifyPassword(getPassword()))
                        onPass?.invoke()
                    else
                        onFail?.invoke()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }

    companion object {
        fun newInstance(onPass: () -> Unit, onFail: () -> Unit) =
                PasswordDialogFragment().apply {
                    this.onPass = onPass
                    this.onFail = onFail
                }
    }
}
