/*
 * Sets up the nickname field of the profile edit screen: error display on the TextInputLayout,
 * moving the cursor to the end on focus, and a watcher that enforces a 50-character limit. The
 * watcher reports each accepted text through onChangedText. When the text grows past 50, it shows
 * an error, cuts the excess and writes the shorter text back into the field. That write-back
 * re-enters the watcher, which is why its error-clearing rule depends on the shape of the edit.
 */
package com.samsung.android.game.gamehome.app.profile.edit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import kotlin.math.max
import kotlin.math.min

object TextInputHelper {

    fun showError(textInputLayout: TextInputLayout, errorMessage: String) {
        textInputLayout.setErrorEnabled(true)
        textInputLayout.error = errorMessage
    }

    fun showServerError(textInputLayout: TextInputLayout, errorString: String?) {
        if (errorString == null) {
            // A null message only logs, so any error already shown stays as it is.
            AppLogger2.log("errorString was null, when setErrorUsingServerResult")
        } else {
            showError(textInputLayout, errorString)
        }
    }

    fun addLengthWatcher(
        textInputEditText: TextInputEditText,
        textInputLayout: TextInputLayout,
        onChangedText: (text: String) -> Unit,
        onError: (Unit) -> Unit,
    ) {
        textInputEditText.addTextChangedListener(
            NicknameLengthWatcher(textInputLayout, onError, textInputEditText, onChangedText),
        )
    }

    fun moveCursorToEnd(view: View, hasFocus: Boolean) {
        if (hasFocus && view is EditText) {
            val text = view.text
            // Moves the cursor only when it sits at position 0. A cursor the user placed elsewhere
            // is left alone.
            if (!text.isNullOrEmpty() && view.selectionEnd == 0) {
                view.setSelection(text.length)
            }
        }
    }

    fun EditText.setupFocusCursor() {
        setOnFocusChangeListener { view, hasFocus -> moveCursorToEnd(view, hasFocus) }
    }

    private class NicknameLengthWatcher(
        private val textInputLayout: TextInputLayout,
        private val onError: (Unit) -> Unit,
        private val textInputEditText: TextInputEditText,
        private val onChangedText: (text: String) -> Unit,
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.length <= 50) {
                // The truncating setText below replaces more than 50 old characters, so before >
                // 50 holds on that nested call and the limit error stays visible after the cut.
                // The other case is a same-length replacement of exactly 50 characters at the
                // start.
                if (before > 50 || (start == 0 && before == 50 && before == count)) {
                    // stay setErrorEnabled(true)
                } else {
                    textInputLayout.isErrorEnabled = false
                }
                // An emptied field gets the nickname hint set again.
                if (s.isEmpty()) {
                    textInputEditText.hint =
                        textInputLayout.context.getString(R.string.edit_profile_nick_name)
                }
                onChangedText(s.toString())
            } else {
                val errorMessage = textInputLayout.context.resources.getQuantityString(
                    R.plurals.common_cant_enter_more_than_pd_characters,
                    50,
                    50,
                )
                val wasEnabledError = textInputLayout.isErrorEnabled
                showError(textInputLayout, errorMessage)
                // onError fires only when the error turns on, not on each further over-limit edit
                // while it is already shown.
                if (!wasEnabledError) {
                    onError(Unit)
                }

                val len = s.length - 50
                var from: Int
                var to: Int
                // When the edit replaced text from the start, the excess is cut from the end of
                // the string. If the cut would split a surrogate pair, it steps back one character
                // so the whole pair is removed.
                if (before > 0 && start == 0) {
                    to = s.length
                    from = to - len
                    if (from > 0 && Character.isLowSurrogate(s[from])) {
                        from -= 1
                    }
                } else {
                    // Otherwise the tail of the inserted text is cut. For example, pasting 5
                    // characters at position 10 into 48 gives a length of 53 and len 3, so from is
                    // 12 and to is 15, and 2 pasted characters are kept. Both ends widen to avoid
                    // splitting surrogate pairs.
                    from = count
                    to = count
                    from -= len
                    from += start
                    to += start
                    if (from > 0 && Character.isLowSurrogate(s[from])) {
                        from -= 1
                    }
                    if (to < s.length && Character.isHighSurrogate(s[to])) {
                        to += 1
                    }
                }
                if (from < 0 || to > s.length || to < from) {
                    AppLogger2.log("range is wrong. from = $from, to = $to, len = ${s.length}")
                }
                from = max(0, from)
                to = min(max(to, from), s.length)
                // If the range is still unusable after clamping, the field keeps its over-long
                // text and only the first 50 characters are reported.
                if (to < from || to > s.length || from < 0 || from >= s.length) {
                    val result =
                        "range is wrong. from = $from, to = $to, len = ${s.length}," +
                            " start = $start, before = $before, count = $count, $s"
                    AppLogger2.log(result)
                    onChangedText(s.subSequence(0, 50).toString())
                } else {
                    val str = s.removeRange(from, to).toString()
                    // setText calls onTextChanged again on this watcher, so its nested call runs
                    // before the cursor moves and before the outer onChangedText below.
                    textInputEditText.setText(str)
                    textInputEditText.setSelection(from)
                    onChangedText(str)
                }
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
