/*
 * Turns dashboard strings into SpannableStrings styled with one color, size and boldness fixed at
 * construction. Either the whole text or just the digits of a given count are styled, through the
 * applyStyle extension. Color and size are read from resources lazily, once per instance.
 */
package com.samsung.android.game.gamehome.app.profile.util

import android.content.Context
import android.text.SpannableString
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.applyStyle

class DashboardSpanFormatter(
    private val context: Context,
    @DimenRes private val textSizeResId: Int,
    @ColorRes private val colorResId: Int,
    private val isBold: Boolean,
) {
    val textColor: Int by lazy {
        context.getColor(colorResId)
    }

    val textSize: Int by lazy {
        context.resources.getDimensionPixelSize(textSizeResId)
    }

    /**
     * Apply style to the entire text
     */
    fun buildEntireText(text: String): SpannableString {
        // Whole-text styling uses this fixed dimension, not textSizeResId; only color and boldness
        // come from the constructor.
        val entireTextSize = context.resources.getDimensionPixelSize(
            R.dimen.gamer_profile_dashboard_highlight_entire_text_size
        )

        return SpannableString(text).apply {
            applyStyle(
                start = 0,
                end = text.length,
                textColor = textColor,
                textSize = entireTextSize,
                isBold = isBold
            )
        }
    }

    /**
     * Apply text highlight automatically when number is in the text
     */
    fun formatWithCount(text: String, count: Int): SpannableString {
        return SpannableString(text).apply {
            val countText = count.toString()
            // This matches the first run of the count's ASCII digits anywhere, even inside a
            // longer number: for count 5 in "15 of 5", the 5 of 15 is styled. If the digits are
            // absent, the text comes back unstyled.
            val startIndex = text.indexOf(countText)
            if (startIndex != -1) {
                applyStyle(
                    start = startIndex,
                    end = startIndex + countText.length,
                    textColor = textColor,
                    textSize = textSize,
                    isBold = isBold
                )
            }
        }
    }

}
