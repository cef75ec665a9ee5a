/*
 * Enforces a 50-character limit on a nickname field and shows errors on its TextInputLayout,
 * either from that limit or from a server ProfileErrorType. setTextChangeListener attaches a
 * TextWatcher that trims over-long input and reports every change through onChangedText.
 * setErrorUsingServerResult picks a message for each error type. Both paths call setError, and
 * both fire onError only when the layout's error was not already enabled.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.editprofile

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.resource.ProfileErrorType

object InputEditTextHelper {
    private const val MAX_CHARACTER_SIZE = 50

    /**
     * Wraps one color so that the error text uses it in every view state.
     */
    fun TextInputLayout.setErrorTextColor(color: Int) {
        setErrorTextColor(ColorStateList.valueOf(color))
    }

    fun setTextChangeListener(
        textInputEditText: TextInputEditText,
        textInputLayout: TextInputLayout,
        onChangedText: (String) -> Unit,
        onError: (Unit) -> Unit
    ) {
        textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var changedText = s.toString()
                changedText.let {
                    if (it.length > MAX_CHARACTER_SIZE) {
                        val warningMessage =
                            textInputLayout.context.resources.getQuantityString(
                                R.plurals.edit_profile_cant_enter_more_than_pd_characters,
                                MAX_CHARACTER_SIZE,
                                MAX_CHARACTER_SIZE
                            )
                        // This is read before setError enables the flag, so onError fires only on
                        // the first overflow and not on each further keystroke.
                        val isError = textInputLayout.isErrorEnabled
                        setError(textInputLayout, warningMessage)
                        if (!isError) {
                            onError(Unit)
                        }

                        // Cut the text back to the allowed length and keep the cursor at its end
                        changedText = it.subSequence(0, MAX_CHARACTER_SIZE).toString()
                        // setText re-enters this watcher with the 50-character text, and that
                        // nested call also calls onChangedText, so both calls pass the trimmed
                        // text.
                        textInputEditText.setText(changedText)
                        textInputEditText.setSelection(MAX_CHARACTER_SIZE)
                    } else if (before < MAX_CHARACTER_SIZE) {
                        textInputLayout.isErrorEnabled = false
                    }

                    if (it.isEmpty()) {
                        textInputEditText.hint =
                            textInputLayout.context.getString(R.string.edit_profile_nick_name)
                    }

                    onChangedText(changedText)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    private fun setError(textInputLayout: TextInputLayout, errorMessage: String) {
        textInputLayout.isErrorEnabled = true
        textInputLayout.error = errorMessage
    }

    fun setErrorUsingServerResult(
        textInputLayout: TextInputLayout,
        errorType: ProfileErrorType,
        onError: (Unit) -> Unit,
    ) {
        val context = textInputLayout.context
        // Only DUPLICATED and INAPPROPRIATE have messages, and any other type still enables the
        // error with empty text.
        val errorMessage = when (errorType) {
            ProfileErrorType.DUPLICATED -> context.getString(R.string.edit_profile_error_duplicate)
            ProfileErrorType.INAPPROPRIATE -> context.getString(R.string.edit_profile_error_inappropriate)
            else -> {
                ""
            }
        }
        val isError = textInputLayout.isErrorEnabled
        setError(textInputLayout, errorMessage)
        if (!isError) {
            onError(Unit)
        }
    }

}
