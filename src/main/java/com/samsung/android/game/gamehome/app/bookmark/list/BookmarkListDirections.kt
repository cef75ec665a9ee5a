/*
 * Builds the navigation requests that leave the bookmark list for the type picker or the add-app,
 * add-web and add-image screens. Each request with arguments is a private data class that pairs an
 * action id with a Bundle built from its fields. Callers reach these classes only through the
 * companion factories, which return plain NavDirections. The Bundle keys must match the argument
 * names the destination screens read, so renaming a key on one side breaks the other.
 */
package com.samsung.android.game.gamehome.app.bookmark.list

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import java.io.Serializable

/**
 * The private constructor means the class is never created; only its companion is used.
 */
abstract class BookmarkListDirections private constructor() {

    /**
     * Being a data class, two requests with equal fields are equal.
     */
    private data class ActionBookmarkListToAddApp(
        val isEditMode: Boolean,
        val isEditSelectMode: Boolean,
        val editModeBookmarkId: Long,
        val packageName: String,
        val bookmarkName: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_bookmark_list_to_addApp

        /**
         * The getter builds a new Bundle on every read, so changing one returned Bundle does not
         * affect the next.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isEditMode", isEditMode)
                putBoolean("isEditSelectMode", isEditSelectMode)
                putLong("editModeBookmarkId", editModeBookmarkId)
                putString("packageName", packageName)
                putString("bookmarkName", bookmarkName)
            }
    }

    private data class ActionBookmarkListToAddWeb(
        val isInAppDeeplink: Boolean,
        val isEditMode: Boolean,
        val editModeBookmarkId: Long,
        val webAdr: String,
        val bookmarkName: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_bookmark_list_to_addWeb

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isInAppDeeplink", isInAppDeeplink)
                putBoolean("isEditMode", isEditMode)
                putLong("editModeBookmarkId", editModeBookmarkId)
                putString("webAdr", webAdr)
                putString("bookmarkName", bookmarkName)
            }
    }

    private data class ActionBookmarkListToAddImage(
        val imageUri: Uri,
        val isEditMode: Boolean,
        val editModeBookmarkId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.action_bookmark_list_to_addImage

        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isEditMode", isEditMode)
                putLong("editModeBookmarkId", editModeBookmarkId)
                // Uri implements Parcelable, so the first branch runs; the Serializable and
                // exception branches apply only to types that lack Parcelable.
                when {
                    Parcelable::class.java.isAssignableFrom(Uri::class.java) -> {
                        putParcelable("imageUri", imageUri as Parcelable)
                    }

                    Serializable::class.java.isAssignableFrom(Uri::class.java) -> {
                        putSerializable("imageUri", imageUri as Serializable)
                    }

                    else -> {
                        throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
            }
    }

    companion object {

        /**
         * No arguments, so the destination receives an empty argument set.
         */
        fun actionToSelectType(): NavDirections =
            ActionOnlyNavDirections(R.id.action_bookmark_list_to_selectType)

        /**
         * Every parameter has a default, so actionToAddApp() with no arguments yields both flags
         * false and id 0.
         */
        fun actionToAddApp(
            isEditMode: Boolean = false,
            isEditSelectMode: Boolean = false,
            editModeBookmarkId: Long = 0,
            packageName: String = "",
            bookmarkName: String = ""
        ): NavDirections = ActionBookmarkListToAddApp(
            isEditMode,
            isEditSelectMode,
            editModeBookmarkId,
            packageName,
            bookmarkName
        )

        fun actionToAddWeb(
            isInAppDeeplink: Boolean = false,
            isEditMode: Boolean = false,
            editModeBookmarkId: Long = 0,
            webAdr: String = "",
            bookmarkName: String = ""
        ): NavDirections = ActionBookmarkListToAddWeb(
            isInAppDeeplink,
            isEditMode,
            editModeBookmarkId,
            webAdr,
            bookmarkName
        )

        /**
         * This factory has no defaults, so callers must supply the Uri and both edit values.
         */
        fun actionToAddImage(
            imageUri: Uri,
            isEditMode: Boolean,
            editModeBookmarkId: Long
        ): NavDirections = ActionBookmarkListToAddImage(imageUri, isEditMode, editModeBookmarkId)
    }
}
