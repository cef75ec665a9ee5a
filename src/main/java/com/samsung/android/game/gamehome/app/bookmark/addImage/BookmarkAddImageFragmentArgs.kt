/*
 * Holds the navigation arguments for the add-image bookmark screen and rebuilds them from a
 * Bundle. imageUri is required, while isEditMode falls back to false and editModeBookmarkId to 0
 * when their keys are absent. For example, a bundle holding only imageUri yields (uri, false, 0L).
 */
package com.samsung.android.game.gamehome.app.bookmark.addImage

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class BookmarkAddImageFragmentArgs(
    val imageUri: Uri,
    val isEditMode: Boolean,
    val editModeBookmarkId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookmarkAddImageFragmentArgs {
            // Sets the class loader so that bundle.get can unparcel the Uri.
            bundle.classLoader = BookmarkAddImageFragmentArgs::class.java.classLoader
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
            if (bundle.containsKey("imageUri")) {
                // android.net.Uri implements Parcelable, so this guard passes.
                if (!Parcelable::class.java.isAssignableFrom(Uri::class.java) && !Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    throw UnsupportedOperationException("${Uri::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null throws here, which is separate from the
                // missing-key error below.
                val imageUri = bundle.get("imageUri") as Uri? ?: throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.")
                return BookmarkAddImageFragmentArgs(imageUri, isEditMode, editModeBookmarkId)
            } else {
                throw IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
