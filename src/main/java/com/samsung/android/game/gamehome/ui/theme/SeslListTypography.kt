package com.samsung.android.game.gamehome.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of a list item: its title and the date under it. */
@Immutable
data class SeslListTypography(val titleStyle: TextStyle, val dateStyle: TextStyle)

val LocalSeslTypography = staticCompositionLocalOf {
    SeslListTypography(
        titleStyle = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Medium),
        dateStyle = TextStyle(fontSize = 13.sp),
    )
}
