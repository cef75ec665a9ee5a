/*
 * Builds navigation actions that leave the start screen, as NavDirections objects pairing an
 * action id with an argument Bundle. Three destinations take arguments through data classes, and
 * five others take only an action id. The companion factories are the entry points, and every
 * factory is declared to return the plain NavDirections interface. The argument keys are the same
 * strings that StartFragmentArgs.fromBundle reads, and mainContentsArgs is written in whichever
 * serialized form its class supports.
 */
package com.samsung.android.game.gamehome.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import java.io.Serializable

/**
 * The class is abstract and has no abstract members, so callers use its nested types and companion
 * functions and never create an instance of it.
 */
abstract class StartFragmentDirections {
    data class ActionStartFragmentToMainFragment(
        val locatePackage: String,
        val uninstallPackage: String,
        val launchSource: String,
        val mainContentsArgs: MainContentsNavArgs?,
    ) : NavDirections {
        /**
         * The navigation controller uses this id to look up the destination and transition in the
         * nav graph.
         */
        override val actionId: Int = R.id.action_startFragment_to_mainFragment

        /**
         * A new Bundle is built on every read, so changes made to a returned Bundle are not seen
         * by later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("locatePackage", this.locatePackage)
                result.putString("uninstallPackage", this.uninstallPackage)
                result.putString("launchSource", this.launchSource)
                // Parcelable is checked first, so a class that implements both interfaces is
                // stored as a Parcelable. A class that implements neither leaves the key out
                // entirely. A null mainContentsArgs is still stored under the key as null.
                if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    result.putParcelable("mainContentsArgs", this.mainContentsArgs as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    result.putSerializable("mainContentsArgs", this.mainContentsArgs as Serializable?)
                }
                return result
            }
    }

    /**
     * Unlike the main-screen action, this one carries no launchSource key; anything reading this
     * Bundle with StartFragmentArgs.fromBundle would get the "ICON" default.
     */
    data class ActionStartFragmentToNoNetworkFragment(
        val locatePackage: String,
        val uninstallPackage: String,
        val mainContentsArgs: MainContentsNavArgs?,
    ) : NavDirections {
        /**
         * The action id is fixed for each action type and does not depend on the constructor
         * values.
         */
        override val actionId: Int = R.id.action_startFragment_to_noNetworkFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("locatePackage", this.locatePackage)
                result.putString("uninstallPackage", this.uninstallPackage)
                if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    result.putParcelable("mainContentsArgs", this.mainContentsArgs as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    result.putSerializable("mainContentsArgs", this.mainContentsArgs as Serializable?)
                }
                return result
            }
    }

    /**
     * This action carries the same fields and Bundle layout as the no-network action and differs
     * only in its action id.
     */
    data class ActionStartFragmentToNewUserNetworkErrorFragment(
        val locatePackage: String,
        val uninstallPackage: String,
        val mainContentsArgs: MainContentsNavArgs?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_startFragment_to_newUserNetworkErrorFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("locatePackage", this.locatePackage)
                result.putString("uninstallPackage", this.uninstallPackage)
                if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    result.putParcelable("mainContentsArgs", this.mainContentsArgs as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    result.putSerializable("mainContentsArgs", this.mainContentsArgs as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, so these destinations receive an
         * empty argument Bundle.
         */
        fun actionStartToNewLegalWelcome(): NavDirections = ActionOnlyNavDirections(R.id.action_start_to_new_legal_welcome)

        fun actionStartToDeletingUserDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_start_to_deleting_user_dialog)

        fun actionStartToDeleteCompletedUserDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_start_to_delete_completed_user_dialog)

        fun actionStartToInvalidUserAgeDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_start_to_invalid_user_age_dialog)

        fun actionStartToSignInAccount(): NavDirections = ActionOnlyNavDirections(R.id.action_start_to_sign_in_account)

        /**
         * Returning the NavDirections interface hides the concrete data class from callers.
         */
        fun actionStartFragmentToMainFragment(
            locatePackage: String,
            uninstallPackage: String,
            launchSource: String,
            mainContentsArgs: MainContentsNavArgs?,
        ): NavDirections = ActionStartFragmentToMainFragment(locatePackage, uninstallPackage, launchSource, mainContentsArgs)

        fun actionStartFragmentToNoNetworkFragment(
            locatePackage: String,
            uninstallPackage: String,
            mainContentsArgs: MainContentsNavArgs?,
        ): NavDirections = ActionStartFragmentToNoNetworkFragment(locatePackage, uninstallPackage, mainContentsArgs)

        fun actionStartFragmentToNewUserNetworkErrorFragment(
            locatePackage: String,
            uninstallPackage: String,
            mainContentsArgs: MainContentsNavArgs?,
        ): NavDirections =
            ActionStartFragmentToNewUserNetworkErrorFragment(locatePackage, uninstallPackage, mainContentsArgs)
    }
}
