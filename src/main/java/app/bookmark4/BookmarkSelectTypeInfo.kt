/*
 * Pairs one bookmark type with the drawable and string resource IDs used to show it.
 */
package app.bookmark4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.samsung.android.game.gamehome.data.type.BookmarkType

data class BookmarkSelectTypeInfo(
    val bookmarkType: BookmarkType,
    @param:DrawableRes val iconResId: Int,
    @param:StringRes val titleResId: Int
)
