/*
 * Groups text helpers: locale and character checks plus search highlighting, where both strings
 * are lowercased, the query is located, queryForIndia may swap in a platform-computed prefix on
 * Sem devices, and one bold colored span is set on the original text.
 */
package com.samsung.android.game.gamehome.util

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import com.samsung.android.game.libse.SemMembers
import android.text.style.TextAppearanceSpan
import android.widget.TextView

import com.samsung.android.game.gamehome.utility.PlatformUtil

import java.util.Locale

object TextUtil {
    fun isUrdu() : Boolean {
        return TextUtils.equals("ur", Locale.getDefault().language)
    }

    @JvmStatic
    fun highlightedSpannableText(
        allString: String,
        queryString: String,
        highlightedColor: Int,
        textView: TextView
    ): SpannableString {
        // Lowercasing with Locale.US keeps matching independent of the device locale; "Game
        // Launcher" with query "LAUN" matches at index 5.
        val highlightedString = queryString.lowercase(Locale.US)
        val lowercaseText = allString.lowercase(Locale.US)

        var startIndex = lowercaseText.indexOf(highlightedString)
        var highlightedStringLength = highlightedString.length

        val queryForIndiaStr = queryForIndia(textView, lowercaseText, highlightedString)
        if (queryForIndiaStr != null) { // For Indian languages
            val spannableText = queryForIndiaStr.lowercase(Locale.US)
            startIndex = lowercaseText.indexOf(spannableText)
            highlightedStringLength = queryForIndiaStr.length
        }

        val spannableString = SpannableString(allString)

        // If lowercasing changed the length, indices in lowercaseText would not map onto
        // allString, so no span is set.
        if (lowercaseText.length == allString.length) {

            // Only the first match is styled, and -1 leaves the text plain; index 5 with length 4
            // spans 5 until 9.
            startIndex.takeIf {
                it > -1
            }?.let {
                spannableString.setSpan(
                    TextAppearanceSpan(
                        null,
                        Typeface.BOLD,
                        -1,
                        ColorStateList.valueOf(highlightedColor), null
                    ), it, it + highlightedStringLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableString
    }

    private fun queryForIndia(view: TextView, appName: String, searchText: String): String? {
        if (PlatformUtil.isSemDevice()) {
            val textPaint = view.paint
            val paintWriting = searchText.toCharArray()
            // The result comes from semGetPrefixCharForSpan, called by name through
            // SemMembers.call with the paint, the lowercased text and the lowercased query; a null
            // result falls through to return null.
            val textSpecialChar = SemMembers.call(RuntimeException::class.java, TextUtils::class.java, "semGetPrefixCharForSpan", textPaint, appName, paintWriting) as CharArray?
            textSpecialChar?.also {
                return String(it)
            }
        }
        return null
    }

    @JvmStatic
    fun isEmpty(str: String?): Boolean = str.isNullOrBlank()

    @JvmStatic
    fun isStandardDigit(ch: Char): Boolean {
        // Accepts only the ASCII characters '0' through '9'.
        return Character.isDigit(ch) && (ch in '0'..'9')
    }

    @JvmStatic
    fun isArabic(s: String): Boolean {
        var i = 0
        // Steps by code point so a surrogate pair counts once.
        while (i < s.length) {
            val c = s.codePointAt(i)
            if (c in 0x0600..0x06E0) return true
            i += Character.charCount(c)
        }
        return false
    }
}
