/*
 * Describes the navigation action from the no-network screen to the start screen and packs its
 * four arguments into a Bundle keyed by name. The companion factory creates the action, and a
 * fresh Bundle is built on each read of arguments.
 */
package com.samsung.android.game.gamehome.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import java.io.Serializable

class NoNetworkFragmentDirections private constructor() {
    data class ActionNoNetworkFragmentToStartFragment(
        val locatePackage: String = "",
        val uninstallPackage: String = "",
        val launchSource: String = "",
        val mainContentsArgs: MainContentsNavArgs? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_noNetworkFragment_to_startFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Every string is stored even when it is the empty default, so these three keys
                // are always present in the Bundle.
                result.putString("locatePackage", this.locatePackage)
                result.putString("uninstallPackage", this.uninstallPackage)
                result.putString("launchSource", this.launchSource)
                // Parcelable is tried before Serializable. If the class is neither,
                // mainContentsArgs is left out of the Bundle entirely.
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
         * Each parameter defaults to empty or null, so callers name only the values they need.
         */
        fun actionToStartFragment(
            locatePackage: String = "",
            uninstallPackage: String = "",
            launchSource: String = "",
            mainContentsArgs: MainContentsNavArgs? = null,
        ): NavDirections =
            ActionNoNetworkFragmentToStartFragment(
                locatePackage,
                uninstallPackage,
                launchSource,
                mainContentsArgs
            )
    }
}
