/*
 * Caps the length of a text field while the user types and passes each resulting text to
 * onTextUpdated. Type 0 allows 2048 characters and cuts the inserted tail; any other type allows
 * 50, keeps surrogate pairs whole and shows a nickname hint when the field is empty. Crossing the
 * limit turns on the layout error and calls onLengthExceeded once per entry into the error state.
 * Trimming calls setText, which runs onTextChanged again with the shorter text before the outer
 * call finishes.
 */
package app.bookmark2

import android.text.Editable
import android.text.TextWatcher
import logging.AppLogger
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.game.gamehome.R

class LengthLimitTextWatcher(private val layout: TextInputLayout, private val onLengthExceeded: Function1<Any?, Any?>, private val editText: TextInputEditText, private val onTextUpdated: Function1<Any?, Any?>, private val type: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (this.type) {
            0 -> {
                var text = s.toString()
                val mClipLimit = 2048
                if (s.length > mClipLimit) {
                    val errorMsg = layout.context.resources.getQuantityString(R.plurals.common_cant_enter_more_than_pd_characters, mClipLimit, mClipLimit)
                    // The previous error flag decides whether onLengthExceeded fires, so repeated
                    // overflows while the error is shown do not call it again.
                    val lengthBeforeExceeding = layout.isErrorEnabled
                    layout.isErrorEnabled = true
                    layout.error = errorMsg
                    if (!lengthBeforeExceeding) {
                        onLengthExceeded.invoke(Unit)
                    }
                    // The range removed is the tail of what was just inserted. Example:
                    // 2040 characters with 20 pasted at start 10 gives length 2060, excess 12,
                    // range 18 to 30.
                    val excess = s.length - mClipLimit
                    val removeEnd = start + count
                    text = s.removeRange(removeEnd - if (excess >= 0) excess else 0, removeEnd).toString()
                    editText.let {
                        it.setText(text)
                        // The trimmed text is exactly 2048 characters long, so the cursor goes to
                        // its end.
                        it.setSelection(mClipLimit)
                    }
                } else if (before <= mClipLimit) {
                    layout.isErrorEnabled = false
                }
                onTextUpdated.invoke(text)
            }

            else -> {
                var text = s.toString()
                val mTextLimit = 50
                if (s.length > mTextLimit) {
                    val errorMsg = layout.context.resources.getQuantityString(R.plurals.common_cant_enter_more_than_pd_characters, mTextLimit, mTextLimit)
                    val lengthBeforeExceeding = layout.isErrorEnabled
                    layout.isErrorEnabled = true
                    layout.error = errorMsg
                    if (!lengthBeforeExceeding) {
                        onLengthExceeded.invoke(Unit)
                    }
                    val excess = s.length - mTextLimit
                    val removeStart: Int
                    val removeEnd: Int
                    // A pure insertion, or any edit not starting at 0, loses the tail of what was
                    // inserted: 48 characters plus 5 typed at 48 gives excess 3 and the range 50
                    // to 53. A replacement starting at 0 cuts the end instead: pasting 60
                    // characters over the whole text removes 50 to 60.
                    if (before <= 0 || start != 0) {
                        val oSub = count - excess
                        val rangeStart = start + oSub
                        val rangeEnd = rangeStart + excess
                        // widen the range so that no surrogate pair is split
                        removeStart = if (rangeStart <= 0 || !Character.isLowSurrogate(s[rangeStart])) rangeStart else rangeStart - 1
                        removeEnd = if (rangeEnd < s.length && Character.isHighSurrogate(s[rangeEnd])) rangeEnd + 1 else rangeEnd
                    } else {
                        removeEnd = s.length
                        removeStart = removeEnd - excess
                    }
                    if (removeStart < 0 || removeEnd > s.length || removeEnd < removeStart) {
                        val oSub = s.length
                        AppLogger.error("range is wrong. from = $removeStart, to = $removeEnd, len = $oSub")
                    }
                    // The bounds are clamped to 0 through s.length, with the end never before the
                    // start.
                    val start1 = removeStart.coerceAtLeast(0)
                    val start2 = removeEnd.coerceAtLeast(start1)
                    val removeEnd2 = start2.coerceAtMost(s.length)
                    // If the clamped range is still unusable, the text passed on is the first 50
                    // characters, while the field itself is left unchanged.
                    if (removeEnd2 < start1 || removeEnd2 > s.length || start1 < 0 || start1 >= s.length) {
                        val oSub = s.length
                        AppLogger.error(
                              "range is wrong. from = $start1, to = $removeEnd2, len = $oSub, start = $start, before = $before, count = $count, $s"
                              )
                        text = s.subSequence(0, mTextLimit).toString()
                    } else {
                        text = s.removeRange(start1, removeEnd2).toString()
                        editText.let {
                            it.setText(text)
                            it.setSelection(start1)
                        }
                    }
                } else {
                    // The error is cleared for any edit within the limit, except one that replaces
                    // a 50-character text from position 0 with 50 characters.
                    if (before <= mTextLimit && (start != 0 || before != mTextLimit || before != count)) {
                        layout.isErrorEnabled = false
                    }
                    if (s.isEmpty()) {
                        val hint = layout.context.getString(R.string.edit_profile_nick_name)
                        editText.setHint(hint)
                    }
                }
                onTextUpdated.invoke(text)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {}
}
