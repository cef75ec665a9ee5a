/*
 * Rebuilds the no-network screen's arguments from a Bundle, the reverse of
 * ActionStartFragmentToNoNetworkFragment.arguments. Each string key is handled two ways: a missing
 * key falls back to an empty string, while a key present with a null value is rejected with
 * IllegalArgumentException. The contents arguments are optional and become null when absent.
 */
package app.main.navigation

import android.os.Bundle
import android.os.Parcelable
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import java.io.Serializable
import androidx.navigation.NavArgs

data class NoNetworkFragmentArgs(
    val locatePackage: String, 
    val uninstallPackage: String, 
    val mainContentsArgs: MainContentsNavArgs? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NoNetworkFragmentArgs {
            // Set before any read so that a Parcelable value can be unmarshalled with this app's
            // class loader rather than the default one.
            bundle.setClassLoader(NoNetworkFragmentArgs::class.java.classLoader)
            val __locatePackage : String?
            if (bundle.containsKey("locatePackage")) {
                __locatePackage = bundle.getString("locatePackage")
                if (__locatePackage == null) {
                    throw IllegalArgumentException("Argument \"locatePackage\" is marked as non-null but was passed a null value.")
                }
            } else {
                __locatePackage = ""
            }
            val __uninstallPackage : String?
            if (bundle.containsKey("uninstallPackage")) {
                __uninstallPackage = bundle.getString("uninstallPackage")
                if (__uninstallPackage == null) {
                    throw IllegalArgumentException("Argument \"uninstallPackage\" is marked as non-null but was passed a null value.")
                }
            } else {
                __uninstallPackage = ""
            }
            val _mainContentsArgs : MainContentsNavArgs?
            if (bundle.containsKey("mainContentsArgs")) {
                // Checked only when the key is present: if MainContentsNavArgs were neither
                // Parcelable nor Serializable the Bundle could not hold it, so reading fails with
                // UnsupportedOperationException instead of a bad cast.
                if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    _mainContentsArgs = bundle.get("mainContentsArgs") as MainContentsNavArgs?
                } else {
                    throw UnsupportedOperationException(MainContentsNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                _mainContentsArgs = null
            }
            return NoNetworkFragmentArgs(__locatePackage, __uninstallPackage, _mainContentsArgs)
        }
    }
}
