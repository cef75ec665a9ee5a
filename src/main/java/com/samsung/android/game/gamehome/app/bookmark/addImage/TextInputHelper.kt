package com.samsung.android.game.gamehome.app.bookmark.addImage

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.game.gamehome.R

object TextInputHelper {
    /**
     * Limits the text to a maximum length of 2048 characters
     * by removing the excess characters from the end of the inserted text.
     */
    private fun limitText(s: CharSequence, start: Int, count: Int): String {
        // For example, with length 2050, start 10 and count 5, keepFrom is 2 and cursorEnd is 15,
        // so chars 13 and 14 are removed, leaving 2048.
        val keepFrom = (s.length - 2048).coerceAtLeast(0)
        val cursorEnd = start + count
        // Remove the characters exceeding the limit from the end of the inserted text
        return s.removeRange(cursorEnd - keepFrom, cursorEnd).toString()
    }

    /**
     * Shows an error message below the input field.
     */
    private fun showErrorMessage(layout: TextInputLayout, message: String) {
        layout.isErrorEnabled = true
        layout.error = message
    }

    class MaxLengthTextWatcher(
        private val layout: TextInputLayout,
        private val onError: (Unit) -> Unit,
        private val editText: TextInputEditText,
        private val onChangedText: (String) -> Unit
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            var committedString = s.toString()
            // onError fires only when the error was not already shown, so repeated overflow
            // reports once.
            if (s.length > 2048) {
                val errorMessage = layout.context.resources.getQuantityString(R.plurals.common_cant_enter_more_than_pd_characters, 2048, 2048)
                val alreadyErrorEnabled = layout.isErrorEnabled
                showErrorMessage(layout, errorMessage)
                if (!alreadyErrorEnabled) {
                    onError(Unit)
                }
                committedString = limitText(s, start, count)
                // setText calls this watcher again with 2048 chars, which takes the else-if
                // branch.
                editText.setText(committedString)
                editText.setSelection(2048)
            } else if (before <= 2048) {
                layout.isErrorEnabled = false
            }
            // Callers receive the cut string, never the over-long text.
            onChangedText(committedString)
        }

        override fun afterTextChanged(s: Editable) = Unit
    }

    /**
     * Attaches a text watcher to limit input to 2048 characters.
     */
    fun attachMaxLengthWatcher(textInputEditText: TextInputEditText, textInputLayout: TextInputLayout, onChangedText: (String) -> Unit, onError: (Unit) -> Unit) {
        textInputEditText.addTextChangedListener(MaxLengthTextWatcher(textInputLayout, onError, textInputEditText, onChangedText))
    }
}
