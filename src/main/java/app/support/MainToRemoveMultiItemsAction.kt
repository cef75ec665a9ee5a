/*
 * Carries an array of package names and a done message for the action whose id b returns. a writes
 * both into a new Bundle. equals, hashCode and toString all work on the array's elements rather
 * than its identity.
 */
package app.support

import android.os.Bundle
import app.text.StringFormatter
import com.samsung.android.game.gamehome.R

class MainToRemoveMultiItemsAction(
    @JvmField val doneMessage: String,
    @JvmField val packageNameList: Array<String>
) : l7.a0_2 {

    override fun a(): Bundle {
        val b = Bundle()
        b.putStringArray("packageNameList", packageNameList)
        b.putString("doneMessage", doneMessage)
        return b
    }

    override fun b(): Int {
        return R.id.action_main_to_remove_multi_items_dialog
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainToRemoveMultiItemsAction) return false
        val that = other
        // Arrays compare by content, as hashCode hashes them.
        if (!packageNameList.contentEquals(that.packageNameList)) return false
        if (doneMessage != that.doneMessage) return false
        return true
    }

    override fun hashCode(): Int {
        // Two actions built from separate arrays that hold the same names in the same order get
        // equal hashes and compare equal; the same names in another order do not.
        var result = packageNameList.contentHashCode()
        result = 31 * result + doneMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return StringFormatter.concat(
            "ActionMainToRemoveMultiItemsDialog(packageNameList=",
            packageNameList.contentToString(),
            ", doneMessage=",
            doneMessage,
            ")"
        )
    }
}
