/*
 * Carries the main fragment's four navigation arguments and converts them to and from a Bundle.
 * toBundle and fromBundle use the same string keys, so a key renamed in one must be renamed in the
 * other. fromBundle fills in absent string keys with defaults, while equals, hashCode and toString
 * cover all four fields.
 */
package com.samsung.android.game.gamehome.app.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import java.io.Serializable

class MainFragmentArgs(
    val locatePackage: String,
    val uninstallPackage: String,
    val launchSource: String,
    val mainContentsArgs: MainContentsNavArgs?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("locatePackage", this.locatePackage)
        result.putString("uninstallPackage", this.uninstallPackage)
        result.putString("launchSource", this.launchSource)
        // The branch is chosen from MainContentsNavArgs's type, not from the value. A null
        // mainContentsArgs is still written under the key, and if the type implements neither
        // interface the key is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
            result.putParcelable("mainContentsArgs", this.mainContentsArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
            result.putSerializable("mainContentsArgs", this.mainContentsArgs as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainFragmentArgs) return false
        if (this.locatePackage != other.locatePackage) return false
        if (this.uninstallPackage != other.uninstallPackage) return false
        if (this.launchSource != other.launchSource) return false
        return this.mainContentsArgs == other.mainContentsArgs
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and a null mainContentsArgs counts
     * as 0; with field hashes 1, 2, 3 and null it gives 31*(31*(31*1+2)+3) = 31806.
     */
    override fun hashCode() =
        31 * (31 * (31 * locatePackage.hashCode() + uninstallPackage.hashCode()) + launchSource.hashCode()) + (mainContentsArgs?.hashCode() ?: 0)

    override fun toString() =
        "MainFragmentArgs(locatePackage=$locatePackage, uninstallPackage=$uninstallPackage, launchSource=$launchSource, mainContentsArgs=$mainContentsArgs)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainFragmentArgs {
            // The class loader is set before any read so that app classes stored as Parcelable or
            // Serializable can be rebuilt from the Bundle.
            bundle.classLoader = MainFragmentArgs::class.java.classLoader
            // An absent key falls back to a default (empty for the two package names, "ICON" for
            // launchSource), but a key that is present with a null value throws
            // IllegalArgumentException.
            val __locatePackage =
                if (bundle.containsKey("locatePackage")) bundle.getString("locatePackage")
                    ?: throw IllegalArgumentException("Argument \"locatePackage\" is marked as non-null but was passed a null value.") else ""
            val __uninstallPackage =
                if (bundle.containsKey("uninstallPackage")) bundle.getString("uninstallPackage")
                    ?: throw IllegalArgumentException("Argument \"uninstallPackage\" is marked as non-null but was passed a null value.") else ""
            val __launchSource =
                if (bundle.containsKey("launchSource")) bundle.getString("launchSource")
                    ?: throw IllegalArgumentException("Argument \"launchSource\" is marked as non-null but was passed a null value.") else "ICON"
            var __mainContentsArgs: MainContentsNavArgs? = null
            if (bundle.containsKey("mainContentsArgs")) {
                if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java) || Serializable::class.java.isAssignableFrom(
                        MainContentsNavArgs::class.java
                    )
                ) {
                    // A stored null yields null, while a stored value of another type makes the
                    // cast throw ClassCastException.
                    __mainContentsArgs =
                        bundle.get("mainContentsArgs") as MainContentsNavArgs?
                } else {
                    throw UnsupportedOperationException(MainContentsNavArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return MainFragmentArgs(
                __locatePackage,
                __uninstallPackage,
                __launchSource,
                __mainContentsArgs
            )
        }
    }
}
