/*
 * Navigation directions to the destination of the action id, carrying an EachPlayLogDetailType
 * under the key "detailType".
 */
package app.flow

import android.os.Bundle
import android.os.Parcelable
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionProfileNoNetworkToEachPlayLogDetailFragment(
    val detailType: EachPlayLogDetailType
) : NavDirections {
    override val actionId: Int get() = R.id.action_profile_no_network_to_each_play_log_detail_fragment

    /**
     * A new Bundle is built on each read. The type is checked at runtime for Parcelable first,
     * then Serializable, and otherwise the code throws; enums are Serializable, so they take the
     * second branch.
     */
    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
            putParcelable("detailType", detailType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
            putSerializable("detailType", detailType as Serializable)
        } else {
            throw UnsupportedOperationException(EachPlayLogDetailType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
