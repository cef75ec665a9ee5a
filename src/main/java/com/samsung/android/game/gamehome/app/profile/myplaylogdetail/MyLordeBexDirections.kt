/*
 * Builds a Navigation component action that leads to the profile no-network fragment and carries
 * two arguments. The nested action class holds the page type and the play-log detail type and
 * exposes a fixed action id. It packs both values into a new Bundle each time arguments is read.
 * The companion factory is the entry point and fills in PLAYED_THE_MOST when no detail type is
 * given. Equality and hashing cover both arguments, so two actions with the same values compare
 * equal.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.profile.model.NoNetworkPageType
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import java.io.Serializable

abstract class MyLordeBexDirections {

    class ActionMyProfileToProfileNoNetworkFragment(
        val fromWhere: NoNetworkPageType,
        val eachPlayLogDetailType: EachPlayLogDetailType) : NavDirections {

        override val actionId: Int =
            R.id.action_my_profile_to_profile_no_network_fragment

        override val arguments: Bundle
            get() {
                val args = Bundle()
                // The Bundle writer is chosen from the declared type, not the runtime value. Enums
                // are Serializable, so an enum type takes the second branch. The receiving side
                // has to read the same string keys.
                if (Parcelable::class.java.isAssignableFrom(NoNetworkPageType::class.java)) {
                    args.putParcelable("fromWhere", this.fromWhere as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NoNetworkPageType::class.java)) {
                    args.putSerializable("fromWhere", this.fromWhere as Serializable)
                } else {
                    // The type is checked on every read of arguments, so a type that is neither
                    // Parcelable nor Serializable fails there and not when the action is built.
                    throw UnsupportedOperationException(NoNetworkPageType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Same type check as for fromWhere, stored under its own key.
                if (Parcelable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
                    args.putParcelable(
                        "eachPlayLogDetailType",
                        this.eachPlayLogDetailType as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
                    args.putSerializable(
                        "eachPlayLogDetailType",
                        this.eachPlayLogDetailType as Serializable
                    )
                }

                return args
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMyProfileToProfileNoNetworkFragment) return false

            if (fromWhere != other.fromWhere) return false
            if (eachPlayLogDetailType != other.eachPlayLogDetailType) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines both fields with the usual multiplier of 31, matching the fields that
            // equals compares.
            var result = fromWhere.hashCode()
            result = 31 * result + eachPlayLogDetailType.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionMyProfileToProfileNoNetworkFragment(fromWhere=$fromWhere, eachPlayLogDetailType=$eachPlayLogDetailType)"
        }
    }

    companion object {
        /**
         * Callers that only care about the page type can leave out the second argument. The return
         * type is NavDirections, so callers see only actionId and arguments.
         */
        fun actionToProfileNoNetwork(
            fromWhere: NoNetworkPageType,
            eachPlayLogDetailType: EachPlayLogDetailType = EachPlayLogDetailType.PLAYED_THE_MOST
        ): NavDirections = ActionMyProfileToProfileNoNetworkFragment(
            fromWhere = fromWhere,
            eachPlayLogDetailType = eachPlayLogDetailType
        )
    }
}
