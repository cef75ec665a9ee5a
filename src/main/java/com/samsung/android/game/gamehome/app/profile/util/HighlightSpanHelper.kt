/*
 * Builds SpannableStrings for the profile dashboard that style either all of a text or one
 * occurrence of a number in it, with the styling itself done by the applyStyle extension.
 * buildTextSpan wraps a string and hands it to applyHighlight, which searches for the number and
 * styles it in place. The two other builders style whole texts, with color and size read from
 * resources.
 */
package com.samsung.android.game.gamehome.app.profile.util

import android.content.Context
import android.text.SpannableString
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.applyStyle
import java.util.Locale

object HighlightSpanHelper {
    
    fun buildHighlightSpan(
        context: Context,
        text: String,
        textSizeRes: Int
    ): SpannableString {
        // The color here is always the dashboard highlight color and boldness is always on; only
        // the size varies by caller.
        val textColor = context.getColor(R.color.gamer_profile_dashboard_highlight_text_color)
        val textSize = context.resources.getDimensionPixelSize(textSizeRes)
        
        return SpannableString(text).apply {
            applyStyle(
                start = 0,
                end = text.length,
                textColor = textColor,
                textSize = textSize,
                isBold = true
            )
        }
    }
    
    /**
     * Build text span with highlighted number in the text
     */
    fun buildTextSpan(
        base: String,
        timeValue: Int,
        textColor: Int,
        textSize: Int,
        findFirst: Boolean = true,
        isBold: Boolean = true,
        applyAbsoluteSizing: Boolean = true
    ): SpannableString {
        return SpannableString(base).apply {
            applyHighlight(
                spannable = this,
                timeValue = timeValue,
                textColor = textColor,
                textSize = textSize,
                findFirst = findFirst,
                isBold = isBold,
                applyAbsoluteSizing = applyAbsoluteSizing
            )
        }
    }
    
    fun applyHighlight(
        spannable: SpannableString,
        timeValue: Int,
        textColor: Int,
        textSize: Int,
        findFirst: Boolean,
        isBold: Boolean = true,
        applyAbsoluteSizing: Boolean = true
    ) {
        // Formatting with the default locale makes the searched digits follow that locale's
        // numerals rather than always being ASCII.
        val timeValueString = String.format(Locale.getDefault(), "%d", timeValue)
        // findFirst picks the occurrence: for base "3 of 13" and value 3, true styles index 0 and
        // false styles index 6, the last digit of 13.
        val startIndex = if (findFirst) {
            spannable.indexOfFirstMatch(timeValueString)
        } else {
            spannable.lastIndexOfMatch(timeValueString)
        }
        
        // When the number is absent, the spannable is left unchanged.
        if (startIndex != -1) {
            spannable.applyStyle(
                start = startIndex,
                end = startIndex + timeValueString.length,
                textColor = textColor,
                textSize = textSize,
                isBold = isBold,
                applyAbsoluteSizing = applyAbsoluteSizing
            )
        }
    }

    /**
     * These are member extensions of this object, so outside it they resolve only with
     * HighlightSpanHelper in scope as a receiver.
     */
    fun SpannableString.indexOfFirstMatch(value: String): Int =
        toString().indexOf(value)

    fun SpannableString.lastIndexOfMatch(value: String): Int =
        toString().lastIndexOf(value)
    
    fun buildEmptyTextSpan(
        context: Context,
        @ColorRes colorResId: Int = R.color.gamer_profile_dashboard_highlight_text_color,
        @DimenRes textSizeResId: Int = R.dimen.gamer_profile_dashboard_highlight_text_size,
        isBold: Boolean = true
    ): SpannableString {
        val emptyText = context.getString(R.string.dashboard_empty_text)
        val spannable = SpannableString(emptyText)
        
        val textColor = context.getColor(colorResId)
        val textSize = context.resources.getDimensionPixelSize(textSizeResId)
        
        // Styles the full empty-text string; callers may override color, size and boldness, each
        // defaulting to the dashboard highlight values.
        spannable.applyStyle(
            start = 0,
            end = emptyText.length,
            textColor = textColor,
            textSize = textSize,
            isBold = isBold
        )
        
        return spannable
    }
    
}
