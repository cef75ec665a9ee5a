/*
 * Holds two package-name navigation arguments, both defaulting to empty strings, and converts them
 * to and from a Bundle under fixed keys. toBundle always writes both keys, and fromBundle reads
 * them back, using the default when a key is absent.
 */
package com.samsung.android.game.gamehome.app.mygames

import android.os.Bundle
import androidx.navigation.NavArgs

public data class MyGamesFragmentArgs(
        public val locatePackage: String = "",
        public val uninstallPackage: String = ""
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("locatePackage", this.locatePackage)
        result.putString("uninstallPackage", this.uninstallPackage)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MyGamesFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(MyGamesFragmentArgs::class.java.classLoader)
            var __locatePackage : String?
            if (bundle.containsKey("locatePackage")) {
                __locatePackage = bundle.getString("locatePackage")
                // A key that is present but holds null is rejected with IllegalArgumentException,
                // whereas a missing key falls back to the empty default.
                if(__locatePackage == null) {
                    throw IllegalArgumentException("Argument \"locatePackage\" is marked as non-null but was passed a null value.")
                }
            } else {
                __locatePackage = ""
            }
            var __uninstallPackage : String?
            if (bundle.containsKey("uninstallPackage")) {
                __uninstallPackage = bundle.getString("uninstallPackage")
                if(__uninstallPackage == null) {
                    throw IllegalArgumentException("Argument \"uninstallPackage\" is marked as non-null but was passed a null value.")
                }
            } else {
                __uninstallPackage = ""
            }
            return MyGamesFragmentArgs(__locatePackage, __uninstallPackage)
        }
    }
}
