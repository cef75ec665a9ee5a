/*
 * Holds the navigation arguments for the my-games screen: a package to locate and a package to
 * uninstall. fromBundle reads both from a Bundle, and equality and hashing cover both strings.
 */
package app.mygames.action

import android.os.Bundle
import androidx.navigation.NavArgs

class MyGamesFragmentArgs(
    @JvmField val locatePackage: String,
    @JvmField val uninstallPackage: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MyGamesFragmentArgs) {
            return false
        }
        if (locatePackage != other.locatePackage) {
            return false
        }
        if (uninstallPackage != other.uninstallPackage) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = locatePackage.hashCode() * 31
        return uninstallPackage.hashCode() + result
    }

    override fun toString(): String {
        return "MyGamesFragmentArgs(locatePackage=$locatePackage, uninstallPackage=$uninstallPackage)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyGamesFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(MyGamesFragmentArgs::class.java.classLoader)
            val locatePackage: String
            // An absent key gives an empty string, but a key that is present with a null value
            // throws IllegalArgumentException.
            if (bundle.containsKey("locatePackage")) {
                locatePackage = bundle.getString("locatePackage")
                    ?: throw IllegalArgumentException("Argument \"locatePackage\" is marked as non-null but was passed a null value.")
            } else {
                locatePackage = ""
            }
            // Follows the same rule as locatePackage: an empty string when the key is absent, an
            // exception when its value is null.
            var uninstallPackage = ""
            if (bundle.containsKey("uninstallPackage")) {
                uninstallPackage = bundle.getString("uninstallPackage")
                    ?: throw IllegalArgumentException("Argument \"uninstallPackage\" is marked as non-null but was passed a null value.")
            }
            return MyGamesFragmentArgs(locatePackage, uninstallPackage)
        }
    }
}
