/*
 * Shows a dialog that asks for one line of text and hands it to the hosting context once it passes
 * validation. onCreateDialog inflates the layout, builds the AlertDialog and calls initInput,
 * which stores the two views and configures the shared helper with a 1 to 50 character range, a
 * hint and error messages. When the dialog is shown, its Add button is rewired to onAddClick,
 * which checks the input through the helper. Only valid text reaches a host that implements
 * LadderInputCallback, and only then is the dialog dismissed. onActivityCreated later focuses the
 * field and asks for the soft keyboard.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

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
     * Both bounds go to the helper. MAX_CHARACTER is also the quantity and the format argument of
     * the plural "more than" message, so changing it keeps the message in step.
     */
    private val MIN_CHARACTER = 1
    private val MAX_CHARACTER = 50

    /**
     * Both views are assigned in initInput during onCreateDialog. Reading either one before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var inputLayout: TextInputLayout
    private lateinit var editText: TextInputEditText
    private val inputEditTextHelper = GotchaInputEditTextHelper()

    /**
     * The host context must implement this to receive the text. If it does not, valid text is
     * dropped and the dialog still closes.
     */
    interface LadderInputCallback {
        fun onTextInput(text: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.gotcha_ladder_input_text_dialog_layout, null)
        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.ladder_input_text)
            .setView(view)
            .setPositiveButton(R.string.add) { _, _ -> }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()
        // Replace the positive button handler so the dialog stays open on invalid input
        alertDialog.setOnShowListener {
            // The button is looked up inside the show listener because that is when it is
            // available. The ?. skips the rewiring if the lookup returns null.
            val positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positive?.setOnClickListener {
                onAddClick()
            }
        }
        initInput(view)
        return alertDialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This relies on onCreateDialog having already run initInput, so editText is set by the
        // time this is called.
        editText.requestFocus()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    private fun onAddClick() {
        // A false result from isInputError means the current text is valid.
        if (!inputEditTextHelper.isInputError(editText, inputLayout)) {
            // The fragment's context is the host it is attached to. The callback is used only if
            // that host implements the interface.
            val callback = context
            if (callback is LadderInputCallback) {
                callback.onTextInput(editText.text.toString())
            }
            // This line is reached only on valid input. Invalid input leaves the dialog open with
            // the helper's error shown.
            dismiss()
        }
    }

    private fun initInput(view: View) {
        inputLayout = view.findViewById(R.id.ladder_input_text_input)
        editText = view.findViewById(R.id.ladder_input_edittext)
        // The setters chain on the helper. setTextChangeListener attaches live validation to
        // editText, and its two callbacks here only write log entries.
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
            .setTextChangeListener(editText, inputLayout,
                onChangedText = { error ->
                 GLog.d("error $error")
                },
                onError = {
                  GLog.e()
                }
            )
    }
}
