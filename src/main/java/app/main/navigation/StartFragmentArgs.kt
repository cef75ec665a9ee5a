/*
 * Rebuilds the start screen's arguments from a Bundle, mirroring what
 * ActionNoNetworkFragmentToStartFragment writes. Each key is read on its own: absent strings take
 * defaults, a string key mapped to null throws IllegalArgumentException, and an absent contents
 * entry yields null. The constructor defaults are repeated inside fromBundle, so changing
 * launchSource's default means editing both places.
 */
package app.main.navigation

import android.os.Bundle
import android.os.Parcelable
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import java.io.Serializable
import androidx.navigation.NavArgs

data class StartFragmentArgs(
    val locatePackage: String, 
    val uninstallPackage: String, 
    val launchSource: String = "ICON", 
    val mainContentsArgs: MainContentsNavArgs? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartFragmentArgs {
            bundle.setClassLoader(StartFragmentArgs::class.java.classLoader)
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
            // A Bundle lacking launchSource yields "ICON". One that maps launchSource to null
            // throws rather than defaulting, since containsKey is true for it.
            val __launchSource : String?
            if (bundle.containsKey("launchSource")) {
                __launchSource = bundle.getString("launchSource")
                if (__launchSource == null) {
                    throw IllegalArgumentException("Argument \"launchSource\" is marked as non-null but was passed a null value.")
                }
            } else {
                __launchSource = "ICON"
            }
            val _mainContentsArgs : MainContentsNavArgs?
            if (bundle.containsKey("mainContentsArgs")) {
                if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    // Bundle.get returns whatever was stored, so a null written by the action
                    // classes passes the nullable cast and gives null, while a value of another
                    // type would fail here with ClassCastException.
                    _mainContentsArgs = bundle.get("mainContentsArgs") as MainContentsNavArgs?
                } else {
                    throw UnsupportedOperationException(MainContentsNavArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                _mainContentsArgs = null
            }
            // The argument order matches the constructor: the two packages, then launchSource,
            // then the contents arguments.
            return StartFragmentArgs(__locatePackage, __uninstallPackage, __launchSource,
                    _mainContentsArgs)
        }
    }
}
