/*
 * Describes the start screen's move to the no-network screen. Its three keys are exactly those
 * NoNetworkFragmentArgs.fromBundle reads, so a rename on either side must be mirrored on the
 * other.
 */
package app.main.navigation

import android.os.Bundle
import android.os.Parcelable
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.model.navigation.MainContentsNavArgs
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionStartFragmentToNoNetworkFragment(
    val locatePackage: String,
    val uninstallPackage: String,
    val mainContentsArgs: MainContentsNavArgs? = null
) : NavDirections {
    override val actionId: Int get() = R.id.action_startFragment_to_noNetworkFragment

    /**
     * Each access returns a fresh Bundle, so a caller may add to or change it without altering
     * what this object reports next time.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("locatePackage", this.locatePackage)
        result.putString("uninstallPackage", this.uninstallPackage)
        if (Parcelable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
            result.putParcelable("mainContentsArgs", this.mainContentsArgs as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MainContentsNavArgs::class.java)) {
            result.putSerializable("mainContentsArgs", this.mainContentsArgs as
                    Serializable?)
        }
        return result
    }
}
