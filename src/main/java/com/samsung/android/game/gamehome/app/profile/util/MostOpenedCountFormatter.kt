/*
 * Formats count into the most-opened-count string resource, then has HighlightSpanHelper style the
 * first occurrence of its digits in the highlight color. Only size and boldness are chosen by the
 * caller.
 */
package com.samsung.android.game.gamehome.app.profile.util

import android.content.Context
import android.text.SpannableString
import androidx.annotation.DimenRes
import com.samsung.android.game.gamehome.R

object MostOpenedCountFormatter {
    
    fun formatOpenCount(
        context: Context,
        count: Int,
        @DimenRes textSizeResId: Int = R.dimen.gamer_profile_dashboard_highlight_text_size,
        isBold: Boolean = true
    ): SpannableString {
        val text = context.getString(
            R.string.dashboard_games_you_opend_most_often_count_text,
            count
        )
        val textColor = context.getColor(R.color.gamer_profile_dashboard_highlight_text_color)
        val textSize = context.resources.getDimensionPixelSize(textSizeResId)
        
        // applyAbsoluteSizing keeps its default of true.
        return HighlightSpanHelper.buildTextSpan(
            base = text,
            timeValue = count,
            textColor = textColor,
            textSize = textSize,
            findFirst = true,
            isBold = isBold
        )
    }
}
