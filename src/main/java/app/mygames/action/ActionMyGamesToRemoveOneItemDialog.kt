/*
 * Describes the navigation to the dialog that removes a single game. It always marks the item as a
 * game, so equality depends on the package name alone.
 */
package app.mygames.action

import android.os.Bundle
import com.samsung.android.game.gamehome.R
import androidx.navigation.NavDirections
class ActionMyGamesToRemoveOneItemDialog(
    @JvmField val packageName: String
) : NavDirections {

    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("packageName", packageName)
        // isGame is fixed at true, so it adds nothing to equals. hashCode still mixes
        // true.hashCode() in as a constant term.
        bundle.putBoolean("isGame", true)
        return bundle
    }

    override val actionId: Int get() {
        return R.id.action_my_games_to_remove_one_item_dialog
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ActionMyGamesToRemoveOneItemDialog) {
            if (packageName == other.packageName) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val result = packageName.hashCode() * 31
        return true.hashCode() + result
    }

    override fun toString(): String {
        return "ActionMyGamesToRemoveOneItemDialog(packageName=" + packageName + ", isGame=true)"
    }
}
