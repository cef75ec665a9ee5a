/*
 * Builds typed navigation requests for three bookmark actions: opening the app editor, opening the
 * web bookmark form and opening the app picker. Each nested data class holds its arguments as
 * fields. It packs them into a new Bundle whenever arguments is read, and it names its navigation
 * action through actionId. Callers use the companion factory functions, which return the
 * NavDirections interface rather than the concrete class.
 */
package com.samsung.android.game.gamehome

import android.os.Bundle
import androidx.navigation.NavDirections

class BookmarkDirections private constructor() {
    data class ActionBookmarkGlobalToEditApp(
        val isEditMode: Boolean,
        val isEditSelectMode: Boolean,
        val editModeBookmarkId: Long,
        val packageName: String,
        val bookmarkName: String,
    ) : NavDirections {
        /**
         * A new Bundle is built on every read, so changes made to it do not flow back into this
         * object. The keys are fixed string literals that match the field names.
         */
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    putBoolean("isEditMode", isEditMode)
                    putBoolean("isEditSelectMode", isEditSelectMode)
                    putLong("editModeBookmarkId", editModeBookmarkId)
                    putString("packageName", packageName)
                    putString("bookmarkName", bookmarkName)
                }

        /**
         * Taken from the generated R class; the NavController uses this ID to look up the action
         * in the navigation graph.
         */
        override val actionId: Int
            get() = R.id.action_bookmark_global_to_editApp
    }

    data class ActionBookmarkGlobalToAddWeb(
        val isInAppDeeplink: Boolean,
        val isEditMode: Boolean,
        val editModeBookmarkId: Long,
        val webAdr: String,
        val bookmarkName: String,
    ) : NavDirections {
        /**
         * Follows the same pattern as the app editor, with isInAppDeeplink and webAdr in place of
         * isEditSelectMode and packageName.
         */
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    putBoolean("isInAppDeeplink", isInAppDeeplink)
                    putBoolean("isEditMode", isEditMode)
                    putLong("editModeBookmarkId", editModeBookmarkId)
                    putString("webAdr", webAdr)
                    putString("bookmarkName", bookmarkName)
                }

        override val actionId: Int
            get() = R.id.action_bookmark_global_to_addWeb
    }

    data class ActionBookmarkGlobalToSelectApp(
        val isEditMode: Boolean,
        val editModeBookmarkId: Long,
    ) : NavDirections {
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    putBoolean("isEditMode", isEditMode)
                    putLong("editModeBookmarkId", editModeBookmarkId)
                }

        override val actionId: Int
            get() = R.id.action_bookmark_global_to_selectApp
    }

    companion object {
        /**
         * Every parameter has a default. For example, actionBookmarkGlobalToEditApp(isEditMode =
         * true, editModeBookmarkId = 5L) yields a Bundle with isEditMode true, editModeBookmarkId
         * 5, isEditSelectMode false, and empty packageName and bookmarkName.
         */
        fun actionBookmarkGlobalToEditApp(
            isEditMode: Boolean = false,
            isEditSelectMode: Boolean = false,
            editModeBookmarkId: Long = 0L,
            packageName: String = "",
            bookmarkName: String = "",
        ): NavDirections = ActionBookmarkGlobalToEditApp(
            isEditMode,
            isEditSelectMode,
            editModeBookmarkId,
            packageName,
            bookmarkName
        )

        fun actionBookmarkGlobalToAddWeb(
            isInAppDeeplink: Boolean = false,
            isEditMode: Boolean = false,
            editModeBookmarkId: Long = 0L,
            webAdr: String = "",
            bookmarkName: String = "",
        ): NavDirections = ActionBookmarkGlobalToAddWeb(
            isInAppDeeplink,
            isEditMode,
            editModeBookmarkId,
            webAdr,
            bookmarkName
        )

        /**
         * Unlike the other two factories, this one requires both arguments, so callers must always
         * supply the edit flag and the bookmark ID.
         */
        fun actionBookmarkGlobalToSelectApp(
            isEditMode: Boolean,
            editModeBookmarkId: Long
        ): NavDirections =
            ActionBookmarkGlobalToSelectApp(
                isEditMode,
                editModeBookmarkId
            )
    }
}
