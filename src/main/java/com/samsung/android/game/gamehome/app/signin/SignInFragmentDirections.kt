/*
 * Builds the navigation actions that leave the sign-in screen. The companion factory returns
 * either an action carrying arguments to the start screen or argument-free actions to the two
 * leaving dialogs. Each result is a NavDirections, so navigation reads only its actionId and
 * arguments. ActionSignInToStartFragment packs its four values into a Bundle when arguments is
 * read. It also gives value-based equality, so two actions with the same arguments compare equal.
 */
package com.samsung.android.game.gamehome.app.signin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import java.io.Serializable

abstract class SignInFragmentDirections private constructor() {
    companion object {
        /**
         * Callers may omit any argument: both package names default to empty strings, launchSource
         * to "ICON" and mainContentsArgs to null.
         */
        fun actionSignInToStartFragment(
            locatePackage: String = "",
            uninstallPackage: String = "",
            launchSource: String = "ICON",
            mainContentsArgs: MainContentsNavArgs? = null,
        ): NavDirections = ActionSignInToStartFragment(
            locatePackage,
            uninstallPackage,
            launchSource,
            mainContentsArgs
        )

        /**
         * Has no arguments, so the plain action-id wrapper is enough.
         */
        fun actionSignInToLeavingConfirmDialog(): NavDirections = ActionOnlyNavDirections(
            R.id.action_sing_in_to_leaving_confirm_dialog
        )

        fun actionSignInToLeavingSignIn(): NavDirections = ActionOnlyNavDirections(
            R.id.action_sing_in_to_leaving_sign_in
        )
    }

    class ActionSignInToStartFragment(
        val locatePackage: String,
        val uninstallPackage: String,
        val launchSource: String,
        val mainContentsArgs: MainContentsNavArgs?
    ) : NavDirections {
        override val actionId: Int = R.id.action_sign_in_to_start_fragment

        /**
         * A fresh Bundle is built on every read, so later changes to it don't affect this object.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("locatePackage", this.locatePackage)
                result.putString("uninstallPackage", this.uninstallPackage)
                result.putString("launchSource", this.launchSource)
                // The Bundle method is picked at runtime from the declared type of
                // MainContentsNavArgs. If the type is neither Parcelable nor Serializable, the key
                // is left out entirely. A null value is still stored under the key.
                if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    result.putParcelable("mainContentsArgs",
                            this.mainContentsArgs as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    result.putSerializable("mainContentsArgs",
                            this.mainContentsArgs as Serializable?)
                }
                return result
            }

        /**
         * Compares all four fields, so actions built with identical arguments are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ActionSignInToStartFragment) return false
            if (locatePackage != other.locatePackage) return false
            if (uninstallPackage != other.uninstallPackage) return false
            if (launchSource != other.launchSource) return false
            if (mainContentsArgs != other.mainContentsArgs) return false
            return true
        }

        override fun hashCode(): Int {
            var result = locatePackage.hashCode()
            result = 31 * result + uninstallPackage.hashCode()
            result = 31 * result + launchSource.hashCode()
            // A null mainContentsArgs adds 0, matching equals, which treats two nulls as equal.
            result = 31 * result + (mainContentsArgs?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionSignInToStartFragment(locatePackage=$locatePackage, uninstallPackage=$uninstallPackage, launchSource=$launchSource, mainContentsArgs=$mainContentsArgs)"
        }
    }
}
