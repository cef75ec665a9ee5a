/*
 * Navigation directions for the bookmark-list-to-add-image action, carrying one bookmark id into
 * edit mode. The image URI and edit flag are fixed private values, so two instances differ only by
 * editModeBookmarkId. The hand-written equals, hashCode and toString include those fixed fields,
 * and arguments packs all three into a new Bundle.
 */
package app.bookmark.nav

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import java.io.Serializable

data class ActionBookmarkListToAddImage(
    val editModeBookmarkId: Long,
): NavDirections {
    /**
     * Uri.EMPTY for every instance, so this field never makes two instances unequal.
     */
    private val imageUri: Uri = Uri.EMPTY
    /**
     * Always true: these directions only open the image screen in edit mode.
     */
    private val isEditMode: Boolean = true
    override val actionId: Int = R.id.action_bookmark_list_to_addImage

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionBookmarkListToAddImage) return false
        if (this.imageUri != other.imageUri) return false
        // Both fixed fields always match between instances, so in practice equality comes down to
        // the id check below.
        if (this.isEditMode != other.isEditMode) {
            return false
        }
        if (this.editModeBookmarkId != other.editModeBookmarkId) {
            return false
        }
        return true
    }

    /**
     * Standard 31-multiplier hash. Because the first two terms are the same for every instance,
     * only editModeBookmarkId changes the result.
     */
    override fun hashCode(): Int {
        var result = imageUri.hashCode()
        result = 31 * result + isEditMode.hashCode()
        result = 31 * result + editModeBookmarkId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionBookmarkListToAddImage(imageUri=$imageUri, isEditMode=$isEditMode, editModeBookmarkId=$editModeBookmarkId)"
    }

    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read, so callers can change it without affecting this
            // object.
            val result = Bundle()
            // android.net.Uri implements Parcelable, so the URI is stored with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("imageUri", this.imageUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("imageUri", this.imageUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("isEditMode", this.isEditMode)
            result.putLong("editModeBookmarkId", this.editModeBookmarkId)
            return result
        }
}
