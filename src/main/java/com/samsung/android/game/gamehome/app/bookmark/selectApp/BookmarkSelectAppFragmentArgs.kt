/*
 * Rebuilds the select-app screen's two navigation arguments from a Bundle, using defaults for any
 * key that is missing.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectApp

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookmarkSelectAppFragmentArgs(
    val isEditMode: Boolean,
    val editModeBookmarkId: Long
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BookmarkSelectAppFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(BookmarkSelectAppFragmentArgs::class.java.classLoader)

            // A missing key falls back to false and 0L, so an empty Bundle gives (false, 0).
            val isEditMode = if (bundle.containsKey("isEditMode")) {
                bundle.getBoolean("isEditMode")
            } else {
                false
            }
            val editModeBookmarkId = if (bundle.containsKey("editModeBookmarkId")) {
                bundle.getLong("editModeBookmarkId")
            } else {
                0L
            }

            return BookmarkSelectAppFragmentArgs(
                isEditMode,
                editModeBookmarkId
            )
        }
    }
}
