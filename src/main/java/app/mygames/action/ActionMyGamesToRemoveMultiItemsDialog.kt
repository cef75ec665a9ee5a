/*
 * Describes the navigation to the dialog that removes several games at once. It carries the
 * package list and a done message as bundle arguments and gives the action value equality over
 * both.
 */
package app.mygames.action

import android.os.Bundle
import com.samsung.android.game.gamehome.R
import java.util.Arrays
import androidx.navigation.NavDirections
class ActionMyGamesToRemoveMultiItemsDialog(
    @JvmField val doneMessage: String,
    @JvmField val packageNameList: Array<String>
) : NavDirections {

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // These keys must match the ones the destination reads.
        bundle.putStringArray("packageNameList", packageNameList)
        bundle.putString("doneMessage", doneMessage)
        return bundle
    }

    override val actionId: Int get() {
        return R.id.action_my_games_to_remove_multi_items_dialog
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionMyGamesToRemoveMultiItemsDialog) {
            return false
        }
        // Arrays.equals compares contents in order, so separate array instances holding the same
        // names compare equal. Plain == would compare identity.
        if (!Arrays.equals(packageNameList, other.packageNameList)) {
            return false
        }
        if (doneMessage != other.doneMessage) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 × the array's content hash + the message hash, so actions that are equal
        // also hash alike.
        val result = Arrays.hashCode(packageNameList) * 31
        return doneMessage.hashCode() + result
    }

    override fun toString(): String {
        return "ActionMyGamesToRemoveMultiItemsDialog(packageNameList=" + Arrays.toString(packageNameList) +
            ", doneMessage=" + doneMessage + ")"
    }
}
