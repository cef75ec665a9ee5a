/*
 * Caps a bookmark name field at 2048 characters by attaching a TextWatcher to the given
 * TextInputEditText. On each change, the watcher either cuts over-long text down and shows a
 * plural error on the TextInputLayout, or clears the error. It then passes the resulting text to
 * onChangedText. onError fires only when the error switches from hidden to shown.
 */
package com.samsung.android.game.gamehome.ui.bookmark

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.game.gamehome.R

/**
 * Bookmark name input EditText helper
 */
object BookmarkNameEditTextHelper {
    /**
     * The limit in characters. It is also the plural quantity and the number formatted into the
     * error message.
     */
    private const val MAX_CHARACTER_SIZE = 2048

    fun setCharacterSizeLimiter(
        textInputEditText: TextInputEditText,
        textInputLayout: TextInputLayout,
        onChangedText: (String) -> Unit,
        onError: (Unit) -> Unit
    ) {
        val bookmarkNameEditTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // no op
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var editText = s.toString()
                if (s.length > MAX_CHARACTER_SIZE) {
                    val errorMessage = textInputLayout.context.resources.getQuantityString(
                        R.plurals.common_cant_enter_more_than_pd_characters,
                        MAX_CHARACTER_SIZE,
                        MAX_CHARACTER_SIZE
                    )
                    val previousEnabled = textInputLayout.isErrorEnabled
                    setError(textInputLayout, errorMessage)
                    // Reporting only on the hidden-to-shown switch means that pasting 3000
                    // characters twice in a row calls onError once.
                    if (!previousEnabled) {
                        onError(Unit)
                    }
                    // Apply limited character
                    editText = s.subSequence(0, MAX_CHARACTER_SIZE).toString()
                    // setText re-enters onTextChanged synchronously with the 2048-character text.
                    // There the length is not over the limit, and before is the old length (for
                    // example 2049), so neither branch runs and the error stays shown.
                    textInputEditText.setText(editText)
                    // Puts the cursor at the end of the cut text.
                    textInputEditText.setSelection(MAX_CHARACTER_SIZE)
                } else if (before < MAX_CHARACTER_SIZE) {
                    // Reached when fewer than 2048 characters were replaced; for example, deleting
                    // one character from a full field (before = 1) hides the error.
                    textInputLayout.isErrorEnabled = false
                }
                onChangedText(editText)
            }

            override fun afterTextChanged(s: Editable) {
                // no op
            }
        }

        textInputEditText.addTextChangedListener(bookmarkNameEditTextWatcher)
    }

    private fun setError(textInputLayout: TextInputLayout, errorMessage: String) {
        textInputLayout.isErrorEnabled = true
        textInputLayout.error = errorMessage
    }
}
