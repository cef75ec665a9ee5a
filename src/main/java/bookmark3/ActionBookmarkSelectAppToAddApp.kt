/*
 * Describes one navigation step from the bookmark app picker to the add-app screen, carrying the
 * chosen package and bookmark name as Bundle arguments with edit mode switched off. Equality,
 * hashing and the string form depend only on the two constructor values, since the other three
 * arguments are fixed.
 */
package bookmark3

import android.os.Bundle
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R

class ActionBookmarkSelectAppToAddApp(val packageName: String, val bookmarkName: String) : NavDirections {
    override val actionId: Int get() = R.id.action_bookmark_selectApp_to_addApp
    /**
     * Builds a new Bundle on each read, so a caller that changes the returned Bundle does not
     * affect later reads.
     */
    override val arguments: Bundle get() {
        return Bundle().apply { putBoolean("isEditMode", false); putBoolean("isEditSelectMode", false); putLong("editModeBookmarkId", 0L); putString("packageName", packageName); putString("bookmarkName", bookmarkName) }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is ActionBookmarkSelectAppToAddApp) { return false }
        if (packageName != other.packageName) { return false }
        if (bookmarkName != other.bookmarkName) { return false }; return true
    }
    override fun hashCode(): Int {
        // isEditMode, isEditSelectMode and editModeBookmarkId are fixed to false, false and 0
        var result = false.hashCode()
        result = result * 31 + false.hashCode()
        result = result * 31 + 0L.hashCode()
        result = result * 31 + packageName.hashCode()
        return result * 31 + bookmarkName.hashCode()
    }
    override fun toString(): String { return "ActionBookmarkSelectAppToAddApp(isEditMode=false, isEditSelectMode=false, editModeBookmarkId=0, packageName=$packageName, bookmarkName=$bookmarkName)" }
}
