/*
 * Creates the navigation actions out of the welcome screen. Two of them carry no arguments: the
 * move to the old welcome screen and the move to the Türkiye welcome screen. The third goes to the
 * start fragment and carries two package-name strings, a launch source and optional main-contents
 * arguments, all packed into a Bundle on each read of arguments.
 */
package com.samsung.android.game.gamehome.app.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import java.io.Serializable

abstract class WelcomeDirections {
    companion object {
        fun actionNewLegalToOldWelcome(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.action_new_legal_to_old_welcome
            )
        }

        /**
         * With no arguments, this gives empty package strings, launch source "ICON" and null
         * main-contents arguments.
         */
        fun createActionWelcomeToStartFragment(
            locatePackage: String = "",
            uninstallPackage: String = "",
            launchSource: String = "ICON",
            mainContentsArgs: MainContentsNavArgs? = null
        ): NavDirections {
            return ActionWelcomeToStartFragment(
                locatePackage,
                uninstallPackage,
                launchSource,
                mainContentsArgs,
            )
        }

        fun actionWelcomeToTurkiyeWelcome(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.action_welcome_to_turkiye_welcome
            )
        }
    }

    data class ActionWelcomeToStartFragment(
        val locatePackage: String,
        val uninstallPackage: String,
        val launchSource: String,
        val mainContentsArgs: MainContentsNavArgs?
    ) : NavDirections {
        @IdRes
        override val actionId: Int = R.id.action_welcome_to_start_fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The three strings are always stored, even when they are empty.
                result.putString("locatePackage", this.locatePackage)
                result.putString("uninstallPackage", this.uninstallPackage)
                result.putString("launchSource", this.launchSource)
                // Unlike the ad-details action, this does not throw when MainContentsNavArgs is
                // neither Parcelable nor Serializable; mainContentsArgs is then just left out of
                // the Bundle. The nullable casts let a null value be stored under the key without
                // a cast failure.
                if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
                    result.putParcelable("mainContentsArgs",
                        this.mainContentsArgs as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)
                ) {
                    result.putSerializable("mainContentsArgs",
                        this.mainContentsArgs as Serializable?)
                }
                return result
            }
    }
}
