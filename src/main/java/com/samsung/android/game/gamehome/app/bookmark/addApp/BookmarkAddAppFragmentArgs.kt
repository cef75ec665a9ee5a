/*
 * Holds the five navigation arguments for the bookmark add-app screen and rebuilds them from a
 * Bundle, using defaults for missing keys.
 */
package com.samsung.android.game.gamehome.app.bookmark.addApp

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookmarkAddAppFragmentArgs(
    val isEditMode: Boolean,
    val isEditSelectMode: Boolean,
    val editModeBookmarkId: Long,
    val packageName: String,
    val bookmarkName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookmarkAddAppFragmentArgs {
            // The class loader is set before any value is read, so the bundle's contents are
            // unpacked with this class's loader.
            bundle.classLoader = BookmarkAddAppFragmentArgs::class.java.classLoader
            // Each absent key falls back to false, 0L or an empty string, so an empty Bundle
            // yields false, false, 0L, "" and "".
            return BookmarkAddAppFragmentArgs(
                isEditMode = if (bundle.containsKey("isEditMode")) bundle.getBoolean("isEditMode") else false,
                isEditSelectMode = if (bundle.containsKey("isEditSelectMode")) bundle.getBoolean("isEditSelectMode") else false,
                editModeBookmarkId = if (bundle.containsKey("editModeBookmarkId")) bundle.getLong("editModeBookmarkId") else 0L,
                packageName = if (bundle.containsKey("packageName")) {
                    // A key that is present but holds null throws instead of defaulting, unlike an
                    // absent key.
                    bundle.getString("packageName") ?: throw IllegalArgumentException(
                        "Argument \"packageName\" is marked as non-null but was passed a null value."
                    )
                } else "",
                bookmarkName = if (bundle.containsKey("bookmarkName")) {
                    // The same rule applies here: present-but-null throws, absent gives "".
                    bundle.getString("bookmarkName") ?: throw IllegalArgumentException(
                        "Argument \"bookmarkName\" is marked as non-null but was passed a null value."
                    )
                } else ""
            )
        }
    }
}
