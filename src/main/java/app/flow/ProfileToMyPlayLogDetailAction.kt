/*
 * Navigation directions from the profile screen to the user's own play log detail screen, holding
 * one detail type. actionId picks the destination, arguments packs detailType into a fresh Bundle
 * per read, and equality and hashing depend only on detailType, so actions with the same type are
 * interchangeable.
 */
package app.flow

import android.os.Bundle
import android.os.Parcelable
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType
import java.io.Serializable
import androidx.navigation.NavDirections

class ProfileToMyPlayLogDetailAction(val detailType: MyPlayLogDetailType) : NavDirections {

    override val actionId: Int get() = R.id.action_profile_to_my_play_log_detail

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // Parcelable takes precedence; an enum type, being Serializable in Java, goes through the
        // second branch instead.
        if (Parcelable::class.java.isAssignableFrom(MyPlayLogDetailType::class.java)) {
            bundle.putParcelable("detailType", this.detailType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyPlayLogDetailType::class.java)) {
            bundle.putSerializable("detailType", this.detailType as Serializable)
        } else {
            // Thrown on every read of arguments if the type supports neither interface.
            throw UnsupportedOperationException(
                MyPlayLogDetailType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProfileToMyPlayLogDetailAction) {
            return false
        }
        return detailType == other.detailType
    }

    /**
     * Matches equals, which compares only detailType.
     */
    override fun hashCode(): Int = detailType.hashCode()

    override fun toString(): String = "ActionProfileToMyPlayLogDetail(detailType=" + detailType + ")"
}
