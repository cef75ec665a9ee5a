/*
 * Describes three navigation actions out of the profile screen, and each one pairs a navigation
 * action id with the arguments the target screen needs. Callers get an instance from the companion
 * factories and pass it to the Navigation library, which reads actionId and then the arguments
 * Bundle. Each arguments getter decides at run time how to store a value by checking whether its
 * type is Parcelable or Serializable, and it tries Parcelable first.
 * ProfileNoNetworkFragmentArgs.fromBundle reads back the fromWhere and eachPlayLogDetailType keys
 * written here, so renaming a key on one side breaks the other.
 */
package com.samsung.android.game.gamehome.app.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.model.NoNetworkPageType
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType
import java.io.Serializable

/**
 * The private constructor stops the outer class from being created or extended elsewhere, so it
 * only groups the action classes and their factories.
 */
abstract class ProfileDirections private constructor() {
    data class ActionProfileToMyPlayLogDetail(
        val detailType: MyPlayLogDetailType
    ) : NavDirections {
        override val actionId: Int = R.id.action_profile_to_my_play_log_detail
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built each time arguments is read, so changes made to one
                // returned Bundle do not carry into the next.
                val result = Bundle()
                // Parcelable is checked before Serializable, so a type that implements both is
                // stored as Parcelable. A type that implements neither makes reading arguments
                // throw instead of navigating.
                if (Parcelable::class.java.isAssignableFrom(MyPlayLogDetailType::class.java)) {
                    result.putParcelable("detailType", this.detailType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MyPlayLogDetailType::class.java)) {
                    result.putSerializable("detailType", this.detailType as Serializable)
                } else {
                    throw UnsupportedOperationException(MyPlayLogDetailType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionProfileToEachPlayLogDetail(
        val detailType: EachPlayLogDetailType
    ) : NavDirections {
        override val actionId: Int = R.id.action_profile_to_each_play_log_detail
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
                    result.putParcelable("detailType", this.detailType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
                    result.putSerializable("detailType", this.detailType as Serializable)
                } else {
                    throw UnsupportedOperationException(EachPlayLogDetailType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionProfileToProfileNoNetworkFragment(
        val fromWhere: NoNetworkPageType,
        val eachPlayLogDetailType: EachPlayLogDetailType
    ) : NavDirections {
        override val actionId: Int = R.id.action_profile_to_profile_no_network_fragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NoNetworkPageType::class.java)) {
                    result.putParcelable("fromWhere", this.fromWhere as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NoNetworkPageType::class.java)) {
                    result.putSerializable("fromWhere", this.fromWhere as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        NoNetworkPageType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Unlike fromWhere, a type that is neither Parcelable nor Serializable is not
                // rejected here. The key is simply left out, and fromBundle then falls back to
                // PLAYED_THE_MOST.
                if (Parcelable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
                    result.putParcelable("eachPlayLogDetailType", this.eachPlayLogDetailType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
                    result.putSerializable("eachPlayLogDetailType", this.eachPlayLogDetailType as Serializable)
                }
                return result
            }
    }

    companion object {
        fun actionProfileToMyPlayLogDetail(detailType: MyPlayLogDetailType): NavDirections =
                ActionProfileToMyPlayLogDetail(detailType)

        fun actionProfileToEachPlayLogDetail(detailType: EachPlayLogDetailType): NavDirections =
                ActionProfileToEachPlayLogDetail(detailType)

        /**
         * eachPlayLogDetailType defaults to PLAYED_THE_MOST, the same value
         * ProfileNoNetworkFragmentArgs.fromBundle uses when the key is absent, so a call that
         * passes only fromWhere still gives the receiver a detail type.
         */
        fun actionProfileToProfileNoNetworkFragment(
            fromWhere: NoNetworkPageType,
            eachPlayLogDetailType: EachPlayLogDetailType = EachPlayLogDetailType.PLAYED_THE_MOST
        ): NavDirections = ActionProfileToProfileNoNetworkFragment(fromWhere, eachPlayLogDetailType)
    }
}
