/*
 * Wraps one package name for the action whose id b returns. The Bundle from a always marks the
 * item as a game, so only the package name decides equality and hash.
 */
package app.support

import android.os.Bundle
import com.google.android.gms.internal.ads.c_2
import com.samsung.android.game.gamehome.R

class MainToRemoveOneItemAction(
    @JvmField val packageName: String
) : l7.a0_2 {

    override fun a(): Bundle {
        val b = Bundle()
        b.putString("packageName", packageName)
        b.putBoolean("isGame", true)
        return b
    }

    override fun b(): Int {
        return R.id.action_main_to_remove_one_item_dialog
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainToRemoveOneItemAction) return false
        val that = other
        if (packageName != that.packageName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        // The fixed flag adds true.hashCode(), which is 1231, so the result is 31 *
        // packageName.hashCode() + 1231.
        result = 31 * result + true.hashCode()
        return result
    }

    override fun toString(): String {
        return c_2.k(
            "ActionMainToRemoveOneItemDialog(packageName=",
            packageName,
            ", isGame=true)"
        )
    }
}
