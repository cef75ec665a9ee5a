/*
 * Describes a navigation action to the edit-app destination. Its argument Bundle carries a package
 * name, a bookmark id and a bookmark name, with edit mode off and edit-select mode on. Equality,
 * hashing and the printed form depend only on the three constructor values.
 */
package app.di

import android.os.Bundle
import com.google.android.gms.internal.ads.c_2
import com.samsung.android.game.gamehome.R
import hashing.HashCombiner
import androidx.navigation.NavDirections
import textutil.StringUtils

class BookmarkEditAppArgs(
    val packageName: String,
    val editModeBookmarkId: Long,
    val bookmarkName: String,
) : NavDirections {

    override val actionId: Int get() = R.id.action_bookmark_global_to_editApp

    /**
     * A new Bundle is built on each read. The two flags are fixed literals, so every instance
     * sends the same flag pair.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putBoolean("isEditMode", false)
        bundle.putBoolean("isEditSelectMode", true)
        bundle.putLong("editModeBookmarkId", editModeBookmarkId)

        bundle.putString("packageName", packageName)

        bundle.putString("bookmarkName", bookmarkName)


        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is BookmarkEditAppArgs) {
                val args = other
                if (editModeBookmarkId != args.editModeBookmarkId || packageName != args.packageName) {
                    return false
                }
                if (bookmarkName != args.bookmarkName) {
                    return false
                }
            } else {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // The seed comes only from constant inputs, so it is the same for every instance. The id,
        // the package name and the bookmark name, combined in that order, make the result differ.
        val seed = StringUtils.combineBoolean(false.hashCode() * 31, 31, true)
        return (HashCombiner.combineString(
            c_2.c(
                editModeBookmarkId,
                seed,
                31
            ),
            31,
            packageName
        )) + bookmarkName.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder(
            "ActionBookmarkGlobalToEditApp(isEditMode=false, isEditSelectMode=true, editModeBookmarkId="
        ).append(editModeBookmarkId).append(", packageName=").append(packageName)

        return StringUtils.joinParts(
            builder,
            ", bookmarkName=",
            bookmarkName,
            ")"
        )
    }
}
