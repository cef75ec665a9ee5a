/*
 * Reads the shared horizontal card padding from resources as a whole pixel size for the given
 * context.
 */
package com.samsung.android.game.gamehome.app.main.utility

import android.content.Context
import com.samsung.android.game.gamehome.R

object CardPaddingProvider {

    fun getHorizontalPadding(context: Context): Int {
        return context.resources.getDimensionPixelSize(
            R.dimen.main_contents_common_card_padding_horizontal
        )
    }
}
