/*
 * Builds the navigation action from the type-selection screen to the add-image screen. It carries
 * the picked image Uri and the edit flags in a Bundle. Only the companion factory creates it, and
 * the arguments Bundle is rebuilt on each read.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectType

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.samsung.android.game.gamehome.R

import java.io.Serializable

class BookmarkSelectTypeDirections private constructor() {
  private data class ActionBookmarkSelectTypeToAddImage(
    public val imageUri: Uri,
    public val isEditMode: Boolean = false,
    public val editModeBookmarkId: Long = 0,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_bookmark_selectType_to_addImage

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isEditMode", this.isEditMode)
        result.putLong("editModeBookmarkId", this.editModeBookmarkId)
        // android.net.Uri implements Parcelable, so this first branch is the one taken and the Uri
        // is stored under "imageUri" as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putParcelable("imageUri", this.imageUri as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          result.putSerializable("imageUri", this.imageUri as Serializable)
        } else {
          // Reached only if Uri were neither Parcelable nor Serializable.
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToAddImage(
      imageUri: Uri,
      isEditMode: Boolean = false,
      editModeBookmarkId: Long = 0,
    ): NavDirections = ActionBookmarkSelectTypeToAddImage(imageUri, isEditMode, editModeBookmarkId)
  }
}
