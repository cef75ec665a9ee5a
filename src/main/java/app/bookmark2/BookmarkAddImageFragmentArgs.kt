/*
 * Rebuilds the navigation arguments of the bookmark image screen from a Bundle. The image Uri is
 * required and must be non-null, while the edit flag and the bookmark id fall back to false and 0
 * when their keys are absent. fromBundle is the only path shown from a Bundle to an instance, and
 * toString prints all three fields.
 */
package app.bookmark2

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
    override fun toString(): String {
        return buildString {
            append("BookmarkAddImageFragmentArgs(imageUri=")
            append(imageUri)
            append(", isEditMode=")
            append(isEditMode)
            append(", editModeBookmarkId=")
            append(editModeBookmarkId)
            append(")")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookmarkAddImageFragmentArgs {
            val isEditMode: Boolean
            // Set before any value is read, so that the parcelled Uri is unmarshalled with this
            // class's loader.
            bundle.setClassLoader(BookmarkAddImageFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("isEditMode")) {
                isEditMode = bundle.getBoolean("isEditMode")
            } else {
                isEditMode = false
            }
            val editModeBookmarkId = if (bundle.containsKey("editModeBookmarkId")) {
                bundle.getLong("editModeBookmarkId")
            } else {
                0L
            }
            // A missing key and a key mapped to null both end in IllegalArgumentException, so a
            // caller must always put a non-null Uri under imageUri.
            if (bundle.containsKey("imageUri")) {
                if (!Parcelable::class.java.isAssignableFrom(Uri::class.java) && !Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                val imageUri = bundle.get("imageUri") as Uri?
                if (imageUri == null) {
                    throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.")
                }
                return BookmarkAddImageFragmentArgs(imageUri, isEditMode, editModeBookmarkId)
            }
            throw IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue")
        }
    }
}
