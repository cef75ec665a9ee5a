/*
 * Builds a search-result string with the matched part in bold and a given colour. highlightQuery
 * finds the match case-insensitively using US-locale lowercasing. It then asks findPrefixForSpan
 * whether the platform reports different text to mark, and uses that text if so. A SpannableString
 * of the original text carries the span. containsArabic and isAsciiDigit are standalone character
 * checks.
 */
package com.samsung.android.game.gamehome.util

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import com.samsung.android.game.libse.SemMembers
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import java.util.Locale

object SearchHighlighter {
    // True if any code point lies in U+0600..U+06E0
    @JvmStatic
    fun containsArabic(s: String): Boolean {
        var i = 0
        while (i < s.length) {
            val cp = s.codePointAt(i)
            if (cp in 1536 until 1761) return true
            // Advancing by charCount steps over both halves of a surrogate pair, so each
            // supplementary character is read as one code point.
            i += Character.charCount(cp)
        }
        return false
    }

    @JvmStatic
    fun Char.isAsciiDigit(): Boolean = isDigit() && this in '0'..'9'   // Arabic-Indic digits excluded

    /**
     * Finds the platform's highlightable prefix for the search word, if any.
     */
    fun findPrefixForSpan(
        textView: TextView,
        wordToHighlight: String,
        searchWord: String
    ): String? {
        if (SamsungPlatformUtils.isSemDevice()) {
            val paint: TextPaint = textView.paint
            (SemMembers.call(RuntimeException::class.java, TextUtils::class.java, "semGetPrefixCharForSpan", paint, wordToHighlight, searchWord.toCharArray()) as CharArray?)?.let {
                return String(it)
            }
        }

        return null
    }

    /**
     * Highlights `searchWord` inside `fullText`
     */
    @JvmStatic
    fun highlightQuery(
        fullText: String,
        searchWord: String,
        color: Int,
        textView: TextView
    ): SpannableString {
        val lowerSearch = searchWord.lowercase(Locale.US)
        val lowerFull = fullText.lowercase(Locale.US)

        var startPos = lowerFull.indexOf(lowerSearch)
        var endLength = lowerSearch.length

        // The platform receives the lowercased text and search word. Its answer is looked up again
        // in lowerFull, so startPos can move away from the plain match.
        val prefixRaw = findPrefixForSpan(textView, lowerFull, lowerSearch)
        if (prefixRaw != null) {
            val prefix = prefixRaw.lowercase(Locale.US)
            startPos = lowerFull.indexOf(prefix)
            endLength = prefixRaw.length
        }

        val spannable = SpannableString(fullText)
        // Lowercasing can change the length of some characters, which would shift the indices
        // relative to fullText, so no span is set in that case. A startPos of -1 (no match) also
        // leaves the text plain. An empty search word matches at 0 and gives a zero-length span.
        if (lowerFull.length == fullText.length && startPos > -1) {
            val textAppearanceSpan = TextAppearanceSpan(
                null,
                Typeface.BOLD,
                -1,
                ColorStateList.valueOf(color),
                null
            )
            spannable.setSpan(
                textAppearanceSpan,
                startPos,
                startPos + endLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
