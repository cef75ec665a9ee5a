/*
 * Builds the navigation actions that leave the no-network profile screen: one plain action back to
 * the profile screen and two actions that carry a detail type to a detail screen. Callers can only
 * use the companion factories, because the constructor is private. The two private data classes
 * pack their detailType into a fresh Bundle each time arguments is read.
 */
package com.samsung.android.game.gamehome.app.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType
import java.io.Serializable

class ProfileNoNetworkFragmentDirections private constructor() {
    private data class ActionProfileNoNetworkToEachPlayLogDetailFragment(val detailType: EachPlayLogDetailType) :
        NavDirections {
        override val actionId: Int =
            R.id.action_profile_no_network_to_each_play_log_detail_fragment

        override val arguments: Bundle
            /**
             * The type check runs at run time, and the suppression silences the compiler's warning
             * that the cast cannot succeed between the declared types.
             */
            @Suppress("CAST_NEVER_SUCCEEDS") get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
                    result.putParcelable("detailType", this.detailType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
                    result.putSerializable("detailType", this.detailType as Serializable)
                } else {
                    // A type that is neither Parcelable nor Serializable fails when arguments is
                    // read, not when the action is built.
                    throw UnsupportedOperationException(EachPlayLogDetailType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    private data class ActionProfileNoNetworkToMyPlayLogDetailFragment(val detailType: MyPlayLogDetailType) :
        NavDirections {
        /**
         * This action stores its argument under the same "detailType" key as the other action, and
         * that key must match the argument name the destination reads.
         */
        override val actionId: Int = R.id.action_profile_no_network_to_my_play_log_detail_fragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS") get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MyPlayLogDetailType::class.java)) {
                    result.putParcelable("detailType", this.detailType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MyPlayLogDetailType::class.java)) {
                    result.putSerializable("detailType", this.detailType as Serializable)
                } else {
                    throw UnsupportedOperationException(MyPlayLogDetailType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    companion object {
        /**
         * Carries no arguments.
         */
        fun toProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_profile_no_network_to_profile_fragment)

        fun toEachPlayLogDetail(detailType: EachPlayLogDetailType): NavDirections =
            ActionProfileNoNetworkToEachPlayLogDetailFragment(detailType)

        fun toMyPlayLogDetail(detailType: MyPlayLogDetailType): NavDirections =
            ActionProfileNoNetworkToMyPlayLogDetailFragment(detailType)
    }
}
