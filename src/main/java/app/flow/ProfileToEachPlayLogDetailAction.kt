/*
 * Navigation directions from the profile screen to the per-game play log detail screen, carrying a
 * single detail type argument. The navigation component reads actionId and arguments; arguments
 * builds a new Bundle on every read. equals and hashCode look only at detailType, so two actions
 * holding the same type compare equal.
 */
package app.flow

import android.os.Bundle
import android.os.Parcelable
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import java.io.Serializable
import androidx.navigation.NavDirections

class ProfileToEachPlayLogDetailAction(val detailType: EachPlayLogDetailType) : NavDirections {

    override val actionId: Int get() = R.id.action_profile_to_each_play_log_detail

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The checks test the declared class, not the runtime value; Parcelable is tried first,
        // and an enum lands in the Serializable branch because Java enums implement Serializable.
        if (Parcelable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
            bundle.putParcelable("detailType", this.detailType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
            bundle.putSerializable("detailType", this.detailType as Serializable)
        } else {
            // Reached only when the type is neither Parcelable nor Serializable.
            throw UnsupportedOperationException(
                EachPlayLogDetailType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProfileToEachPlayLogDetailAction) {
            return false
        }
        return detailType == other.detailType
    }

    override fun hashCode(): Int = detailType.hashCode()

    override fun toString(): String = "ActionProfileToEachPlayLogDetail(detailType=" + detailType + ")"
}
