/*
 * Builds the arguments of the add-web-bookmark screen from a navigation Bundle. Each key is
 * optional: a missing boolean becomes false, a missing id 0, and a missing string the empty
 * string. A string key that is present but holds null is rejected.
 */
package app.bookmark3

import android.os.Bundle
import androidx.navigation.NavArgs
data class BookmarkAddWebFragmentArgs(
	val isInAppDeeplink: Boolean,
	val isEditMode: Boolean,
	val editModeBookmarkId: Long,
	val webAdr: String,
	val bookmarkName: String
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): BookmarkAddWebFragmentArgs {
			// Sets the class loader so the Bundle reads its values with this class's loader.
			bundle.setClassLoader(BookmarkAddWebFragmentArgs::class.java.classLoader)
			val _isInAppDeeplink : Boolean
			// containsKey tells a missing key from a stored false, so only a missing key takes the
			// default.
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
				_editModeBookmarkId = 0L
			}
			val _webAdr : String
			if (bundle.containsKey("webAdr")) {
				// A key stored with a null value throws IllegalArgumentException instead of being
				// replaced by the default.
				_webAdr = bundle.getString("webAdr") ?: throw IllegalArgumentException("Argument \"webAdr\" is marked as non-null but was passed a null value.")
			} else {
				_webAdr = ""
			}
			val _bookmarkName : String
			if (bundle.containsKey("bookmarkName")) {
				_bookmarkName = bundle.getString("bookmarkName") ?: throw IllegalArgumentException("Argument \"bookmarkName\" is marked as non-null but was passed a null value.")
			} else {
				_bookmarkName = ""
			}
			// The values are passed in the constructor's declared order.
			return BookmarkAddWebFragmentArgs(_isInAppDeeplink, _isEditMode, _editModeBookmarkId, _webAdr, _bookmarkName)
		}
	}
}
