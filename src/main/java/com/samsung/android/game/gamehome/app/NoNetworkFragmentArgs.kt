/*
 * Rebuilds the no-network screen's navigation arguments from a Bundle. Each of the three keys is
 * read on its own, and an absent key takes the same default as the constructor. The results are
 * then passed in order to the data class.
 */
package com.samsung.android.game.gamehome.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import java.io.Serializable

data class NoNetworkFragmentArgs(
    val locatePackage: String = "",
    val uninstallPackage: String = "",
    val mainContentsArgs: MainContentsNavArgs? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): NoNetworkFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable value
            // stored under mainContentsArgs can be unmarshalled with this class's loader.
            bundle.classLoader = NoNetworkFragmentArgs::class.java.classLoader
            val __locatePackage: String
            if (bundle.containsKey("locatePackage")) {
                // A key that is present but holds null is rejected. An absent key falls back to an
                // empty string: a Bundle without locatePackage yields "", but one mapping it to
                // null throws.
                __locatePackage = bundle.getString("locatePackage") ?: throw IllegalArgumentException("Argument \"locatePackage\" is marked as non-null but was passed a null value.")
            } else {
                __locatePackage = ""
            }
            val __uninstallPackage: String
            if (bundle.containsKey("uninstallPackage")) {
                __uninstallPackage = bundle.getString("uninstallPackage") ?: throw IllegalArgumentException("Argument \"uninstallPackage\" is marked as non-null but was passed a null value.")
            } else {
                __uninstallPackage = ""
            }
            var __mainContentsArgs: MainContentsNavArgs?
            if (bundle.containsKey("mainContentsArgs")) {
                // The check tests the declared class, not the stored value, so for a given class
                // it either always passes or throws whenever the key is present.
                if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java) || Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    __mainContentsArgs = bundle.get("mainContentsArgs") as MainContentsNavArgs?
                } else {
                    throw UnsupportedOperationException(MainContentsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __mainContentsArgs = null
            }
            return NoNetworkFragmentArgs(__locatePackage, __uninstallPackage, __mainContentsArgs)
        }
    }
}
