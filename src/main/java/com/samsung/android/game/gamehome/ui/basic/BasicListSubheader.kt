/*
 * Subheader row data: a literal title or a string resource id, where zero means none; a bottom
 * subheader has a blank title.
 */
package com.samsung.android.game.gamehome.ui.basic

import androidx.annotation.StringRes
import kotlin.jvm.JvmStatic

data class BasicListSubheader(
    val title: String = "",
    @StringRes val strResId: Int = 0
) {
    companion object {
        @JvmStatic
        fun createBottomSubheader() = BasicListSubheader("")
    }
}
