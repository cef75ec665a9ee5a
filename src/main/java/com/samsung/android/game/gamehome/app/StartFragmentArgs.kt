/*
 * Reads the start screen's navigation arguments out of a Bundle into one immutable value. Each
 * string argument falls back to a default when its key is absent, but throws when the key is
 * present with a null value. The optional contents argument is read only when its key exists, and
 * its class is checked for a supported serialization form before it is read.
 */
package com.samsung.android.game.gamehome.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import java.io.Serializable

data class StartFragmentArgs(
    val locatePackage: String,
    val uninstallPackage: String,
    val launchSource: String,
    val mainContentsArgs: MainContentsNavArgs?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartFragmentArgs {
            // The class loader is set first so that a Parcelable or Serializable value stored
            // under mainContentsArgs can be rebuilt with this app's classes.
            bundle.classLoader = StartFragmentArgs::class.java.classLoader
            val locatePackage: String
            // An absent key gives "", but a key holding null throws, so the value is never null.
            if (bundle.containsKey("locatePackage")) {
                val locatePackageValue = bundle.getString("locatePackage") ?: throw IllegalArgumentException("Argument \"locatePackage\" is marked as non-null but was passed a null value.")
                locatePackage = locatePackageValue
            } else {
                locatePackage = ""
            }

            val uninstallPackage: String
            if (bundle.containsKey("uninstallPackage")) {
                val uninstallPackageValue = bundle.getString("uninstallPackage") ?: throw IllegalArgumentException("Argument \"uninstallPackage\" is marked as non-null but was passed a null value.")
                uninstallPackage = uninstallPackageValue
            } else {
                uninstallPackage = ""
            }

            // Same rule as the other strings, except that an absent key defaults to "ICON" instead
            // of "".
            val launchSource: String
            if (bundle.containsKey("launchSource")) {
                val launchSourceValue = bundle.getString("launchSource") ?: throw IllegalArgumentException("Argument \"launchSource\" is marked as non-null but was passed a null value.")
                launchSource = launchSourceValue
            } else {
                launchSource = "ICON"
            }

            val mainContentsArgs: MainContentsNavArgs? = if (bundle.containsKey("mainContentsArgs")) {
                // This tests the declared class, not the stored value, so the branch is decided
                // once for the type; a type that is neither Parcelable nor Serializable fails on
                // any bundle that has the key.
                if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java) || Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    // The nullable cast accepts a key stored with a null value and returns null.
                    bundle.get("mainContentsArgs") as MainContentsNavArgs?
                } else {
                    throw UnsupportedOperationException(MainContentsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }

            return StartFragmentArgs(locatePackage, uninstallPackage, launchSource, mainContentsArgs)
        }
    }
}
