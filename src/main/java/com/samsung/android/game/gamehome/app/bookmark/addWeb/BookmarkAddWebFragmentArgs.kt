/*
 * Holds the navigation arguments for the add-web bookmark screen and rebuilds them from a Bundle.
 * Every key is optional and falls back to the same default as the constructor, but a string key
 * that is present with a null value throws IllegalArgumentException.
 */
package com.samsung.android.game.gamehome.app.bookmark.addWeb

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookmarkAddWebFragmentArgs(
    val isInAppDeeplink: Boolean = false,
    val isEditMode: Boolean = false,
    val editModeBookmarkId: Long = 0,
    val webAdr: String = "",
    val bookmarkName: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookmarkAddWebFragmentArgs {
            // The bundle's class loader is set before any read, so values that need unparceling
            // resolve against this app's classes.
            bundle.classLoader = BookmarkAddWebFragmentArgs::class.java.classLoader
            val _isInAppDeeplink : Boolean
            if (bundle.containsKey("isInAppDeeplink")) {
                _isInAppDeeplink = bundle.getBoolean("isInAppDeeplink")
            } else {
                _isInAppDeeplink = false
            }
            val _isEditMode : Boolean
            if (bundle.containsKey("isEditMode")) {
                _isEditMode = bundle.getBoolean("isEditMode")
            } else {
                _isEditMode = false
            }
            val _editModeBookmarkId : Long
            if (bundle.containsKey("editModeBookmarkId")) {
                _editModeBookmarkId = bundle.getLong("editModeBookmarkId")
            } else {
                // When the key is absent the id is 0, the same as the constructor default, so an
                // explicit 0 and a missing id give equal results.
                _editModeBookmarkId = 0
            }
            val _webAdr : String
            // The presence check tells an absent key, which gives "", apart from a key mapped to
            // null, which throws. For example, a bundle holding only isEditMode=true yields
            // (false, true, 0, "", "").
            if (bundle.containsKey("webAdr")) {
                _webAdr = bundle.getString("webAdr")
                    ?: throw IllegalArgumentException("Argument \"webAdr\" is marked as non-null but was passed a null value.")
            } else {
                _webAdr = ""
            }
            val _bookmarkName : String
            if (bundle.containsKey("bookmarkName")) {
                _bookmarkName = bundle.getString("bookmarkName")
                    ?: throw IllegalArgumentException("Argument \"bookmarkName\" is marked as non-null but was passed a null value.")
            } else {
                _bookmarkName = ""
            }
            // The arguments are positional, so this order must match the constructor's parameter
            // order.
            return BookmarkAddWebFragmentArgs(_isInAppDeeplink, _isEditMode, _editModeBookmarkId, _webAdr, _bookmarkName)
        }
    }
}
