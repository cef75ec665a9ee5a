/*
 * Builds the add-app screen's navigation arguments from a Bundle, using a default for each absent
 * key: false for both mode flags, 0 for the bookmark id and an empty string for both names.
 */
package bookmark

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
            bundle.setClassLoader(BookmarkAddAppFragmentArgs::class.java.classLoader)
            val isEditMode: Boolean = if (bundle.containsKey("isEditMode")) {
                bundle.getBoolean("isEditMode")
            } else {
                false
            }
            val isEditSelectMode: Boolean = if(bundle.containsKey("isEditSelectMode")){
                bundle.getBoolean("isEditSelectMode")
            } else {
                false
            }
            // On a present key holding a value of another type, getLong also returns 0, the same
            // as the missing-key default.
            val editModeBookmarkId: Long = if(bundle.containsKey("editModeBookmarkId")){
                bundle.getLong("editModeBookmarkId")
            } else {
                0
            }
            // A key that is present but mapped to null throws IllegalArgumentException instead of
            // falling back to the default. For example, packageName put as null fails, while no
            // packageName at all gives the default.
            val packageName: String = if (bundle.containsKey("packageName")) {
                bundle.getString("packageName")
                    ?: throw IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val bookmarkName: String = if (bundle.containsKey("bookmarkName")) {
                bundle.getString("bookmarkName")
                    ?: throw IllegalArgumentException("Argument \"bookmarkName\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return BookmarkAddAppFragmentArgs(isEditMode, isEditSelectMode, editModeBookmarkId, packageName, bookmarkName)
        }
    }

}
