/*
 * Checks a text field against a minimum and a maximum length and shows errors on a Material
 * TextInputLayout. The setters return the same helper, so callers can chain them before use.
 * isInputError checks the minimum on demand and shows a message that clears itself after two
 * seconds. setTextChangeListener clips typing at the maximum as it happens. Both paths share
 * runnableErrorMessage, the single pending hide task, which the listener cancels and runs early
 * once the text is long enough again.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.main

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class GotchaInputEditTextHelper {

    /**
     * These are vars because setMaxCharacter and setMinCharacter overwrite them; the listener
     * reads them on every change, so set them before text arrives.
     */
    private var MAX_CHARACTER = 40
    private var MIN_CHARACTER = 40

    private var hint: String = "input text"
    private var lessSymbols: String = "Name must be at least 2 characters."
    /**
     * The helper passes this string to setError as given, with no formatting, so callers should
     * supply the final message through setMessageMoreThan.
     */
    private var maxLengthOverErrorMessage: String = "Can't enter more than %d characters."

    internal fun setHint(hint: String): GotchaInputEditTextHelper {
        this.hint = hint

        return this
    }

    internal fun setMessageMoreThan(msg: String): GotchaInputEditTextHelper {
        this.maxLengthOverErrorMessage = msg

        return this
    }

    internal fun setMessageLessSymbols(msg: String): GotchaInputEditTextHelper {
        this.lessSymbols = msg

        return this
    }

    internal fun setMaxCharacter(maxCharacter: Int) : GotchaInputEditTextHelper {
        this.MAX_CHARACTER = maxCharacter

        return this
    }

    internal fun setMinCharacter(minCharacter: Int) : GotchaInputEditTextHelper {
        this.MIN_CHARACTER = minCharacter

        return this
    }

    internal fun isInputError(textInputEditText: TextInputEditText, textInputLayout: TextInputLayout): Boolean {
        // Null or empty text counts as too short, and the !! is reached only after isNullOrEmpty
        // has ruled out null. For example, with MIN_CHARACTER 2, the text "a" returns true and
        // shows lessSymbols.
        if (textInputEditText.text.isNullOrEmpty() || textInputEditText.text!!.length < MIN_CHARACTER) {
            showError(textInputLayout, lessSymbols)
            return true
        }

        return false
    }

    /**
     * The helper holds at most one hide task, and each new error replaces it.
     */
    private var runnableErrorMessage: Runnable? = null

    private fun showError(textInputLayout: TextInputLayout, errorMessage: String) {
        setError(textInputLayout, errorMessage)
        // Cancelling the earlier timer stops an older task from hiding this new error before its
        // full two seconds.
        runnableErrorMessage?.let {
            textInputLayout.removeCallbacks(it)
        }
        // The task clears its own reference, so a non-null value means a hide is still pending.
        runnableErrorMessage = Runnable {
            textInputLayout.isErrorEnabled = false
            runnableErrorMessage = null
        }
        textInputLayout.postDelayed(runnableErrorMessage, 2000)
    }


    internal fun setTextChangeListener(
        textInputEditText: TextInputEditText,
        textInputLayout: TextInputLayout,
        onChangedText: (String) -> Unit,
        onError: (Unit) -> Unit
    ) {
        textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var text = s.toString()
                // For example, with MAX_CHARACTER 40, pasting 45 characters shows the error, keeps
                // the first 40 and puts the cursor at the end.
                if (s.length > MAX_CHARACTER) {
                    // This is read before setError so that onError fires only when the error first
                    // turns on, not on every further over-length edit.
                    val errorEnabled = textInputLayout.isErrorEnabled
                    setError(textInputLayout, maxLengthOverErrorMessage)

                    if (!errorEnabled) {
                        onError.invoke(Unit)
                    }
                    text = s.subSequence(0, MAX_CHARACTER).toString()
                    // setText re-enters onTextChanged with 40 characters and takes the else
                    // branch, so onChangedText runs for that inner call and again for this outer
                    // one with the clipped text.
                    textInputEditText.setText(text)
                    textInputEditText.setSelection(MAX_CHARACTER)
                } else {
                    if (before < MAX_CHARACTER && s.length > MIN_CHARACTER) {
                        textInputLayout.isErrorEnabled = false
                    } else if (s.length >= MIN_CHARACTER && runnableErrorMessage != null) {
                        textInputLayout.removeCallbacks(runnableErrorMessage)
                        if (runnableErrorMessage != null) {
                            runnableErrorMessage!!.run()
                        }
                    }
                    // An emptied field gets the configured hint back.
                    if (s.isEmpty()) {
                        textInputEditText.hint = hint
                    }
                }
                onChangedText(text)
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    /**
     * The error is enabled before its text is set.
     */
    private fun setError(textInputLayout: TextInputLayout, errorMessage: String) {
        textInputLayout.isErrorEnabled = true
        textInputLayout.error = errorMessage
    }
}
