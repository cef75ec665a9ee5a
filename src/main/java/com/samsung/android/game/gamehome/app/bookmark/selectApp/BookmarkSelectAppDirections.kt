/*
 * Builds the navigation action from the app-selection screen to the add-app screen and packs five
 * optional arguments into a Bundle. Callers use only the companion factory. The private data class
 * holds the values and builds a new Bundle each time arguments is read.
 */
package com.samsung.android.game.gamehome.app.bookmark.selectApp

import android.os.Bundle

import com.samsung.android.game.gamehome.R

import androidx.navigation.NavDirections

class BookmarkSelectAppDirections private constructor() {
  private data class ActionBookmarkSelectAppToAddApp(
    public val isEditMode: Boolean = false,
    public val isEditSelectMode: Boolean = false,
    public val editModeBookmarkId: Long = 0,
    public val packageName: String = "",
    public val bookmarkName: String = "",
  ) : NavDirections {
    /**
     * Resource id of the navigation action that the navigation graph resolves to the add-app
     * destination.
     */
    public override val actionId: Int = R.id.action_bookmark_selectApp_to_addApp

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys must match the argument names the destination reads. With all defaults the
        // Bundle holds false, false, 0 and two empty strings.
        result.putBoolean("isEditMode", this.isEditMode)
        result.putBoolean("isEditSelectMode", this.isEditSelectMode)
        result.putLong("editModeBookmarkId", this.editModeBookmarkId)
        result.putString("packageName", this.packageName)
        result.putString("bookmarkName", this.bookmarkName)
        return result
      }
  }

  public companion object {
    public fun actionToAddApp(
      isEditMode: Boolean = false,
      isEditSelectMode: Boolean = false,
      editModeBookmarkId: Long = 0,
      packageName: String = "",
      bookmarkName: String = "",
    ): NavDirections = ActionBookmarkSelectAppToAddApp(isEditMode, isEditSelectMode,
        editModeBookmarkId, packageName, bookmarkName)
  }
}
