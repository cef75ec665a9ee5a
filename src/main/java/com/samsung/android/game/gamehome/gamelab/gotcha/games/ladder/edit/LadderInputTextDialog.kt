/*
 * Shows a dialog where the user enters one text item for the ladder game. onCreateDialog builds
 * the dialog and calls initInput, which sets both lateinit views and configures
 * GotchaInputEditTextHelper with the 1 to 50 character bounds and their error messages.
 * onActivityCreated then relies on those views to focus the field. On Add, onAddClick asks the
 * helper whether the input is in error. If it is not, the text goes to the host context through
 * LadderInputCallback and the dialog closes.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder.edit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaInputEditTextHelper
import com.samsung.android.game.gamehome.log.logger.GLog

class LadderInputTextDialog : AppCompatDialogFragment() {

    /**
     * The maximum also picks the plural form and fills in the count of the over-limit message, so
     * both stay in step when it changes.
     */
    private val MIN_CHARACTER = 1
    private val MAX_CHARACTER = 50

    /**
     * Both views are assigned only in initInput, which runs inside onCreateDialog, so reading them
     * earlier throws.
     */
    private lateinit var inputLayout: TextInputLayout
    private lateinit var editText: TextInputEditText

    private val inputEditTextHelper = GotchaInputEditTextHelper()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val root = LayoutInflater.from(requireContext())
            .inflate(R.layout.gotcha_ladder_input_text_dialog_layout, null)

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.ladder_input_text)
            .setView(root)
            .setPositiveButton(R.string.add) { _, _ -> }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()

        // Own click handling keeps the dialog open while the input is invalid
        dialog.setOnShowListener {
            // getButton gives the button only once the dialog is shown, which is why the listener
            // is swapped in here; the safe call skips it if the button is absent.
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button?.setOnClickListener { onAddClick() }
        }

        initInput(root)

        return dialog
    }

    /**
     * This runs after onCreateDialog, so editText is already set; focusing it and forcing the soft
     * input visible opens the keyboard with the dialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        editText.requestFocus()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * If the helper reports an error, nothing happens and the dialog stays open. Otherwise the
     * dialog is dismissed, even when the context does not implement the callback and the text is
     * dropped.
     */
    fun onAddClick() {
        if (!inputEditTextHelper.isInputError(editText, inputLayout)) {
            val context = context
            if (context is LadderInputCallback) {
                context.onTextInput(editText.text.toString())
            }
            dismiss()
        }
    }

    private fun initInput(root: View) {
        inputLayout = root.findViewById(R.id.ladder_input_text_input)
        editText = root.findViewById(R.id.ladder_input_edittext)

        // The helper gets the bounds, hint and messages, and then a text-change listener whose two
        // lambdas only log.
        inputEditTextHelper
            .setHint(getString(R.string.ladder_input_text))
            .setMaxCharacter(MAX_CHARACTER)
            .setMinCharacter(MIN_CHARACTER)
            .setMessageLessSymbols(getString(R.string.ladder_input_text_less_symbols))
            .setMessageMoreThan(
                resources.getQuantityString(
                    R.plurals.common_cant_enter_more_than_pd_characters,
                    MAX_CHARACTER,
                    MAX_CHARACTER
                )
            )
            .setTextChangeListener(editText, inputLayout, { GLog.d("error $it") }, { GLog.e() })
    }

    /**
     * The dialog delivers its text only if its context implements this interface.
     */
    interface LadderInputCallback {
        fun onTextInput(text: String)
    }

}
