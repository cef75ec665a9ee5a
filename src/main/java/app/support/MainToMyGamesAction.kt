/*
 * Holds two package names for the action whose id b returns. Each call to a packs them into a new
 * Bundle under locatePackage and uninstallPackage. equals and hashCode compare both strings, so
 * two instances with the same names are interchangeable.
 */
package app.support

import android.os.Bundle
import app.text.StringFormatter
import com.samsung.android.game.gamehome.R

class MainToMyGamesAction(
    @JvmField val locatePackage: String,
    @JvmField val uninstallPackage: String
) : l7.a0_2 {

    override fun a(): Bundle {
        val b = Bundle()
        b.putString("locatePackage", locatePackage)
        b.putString("uninstallPackage", uninstallPackage)
        return b
    }

    override fun b(): Int {
        return R.id.action_main_to_my_games_activity
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainToMyGamesAction) return false
        val that = other
        if (locatePackage != that.locatePackage) return false
        if (uninstallPackage != that.uninstallPackage) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes both fields with the multiplier 31 in declaration order, so swapping the two
        // names usually changes the hash, and equals treats the swapped pair as different.
        var result = locatePackage.hashCode()
        result = 31 * result + uninstallPackage.hashCode()
        return result
    }

    override fun toString(): String {
        return StringFormatter.concat(
            "ActionMainToMyGamesActivity(locatePackage=",
            locatePackage,
            ", uninstallPackage=",
            uninstallPackage,
            ")"
        )
    }
}
