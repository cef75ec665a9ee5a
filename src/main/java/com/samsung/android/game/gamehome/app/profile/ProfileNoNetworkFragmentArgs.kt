/*
 * Rebuilds the no-network screen's two arguments from the Bundle that
 * ProfileDirections.ActionProfileToProfileNoNetworkFragment writes, using the same fromWhere and
 * eachPlayLogDetailType keys. fromWhere is required, while eachPlayLogDetailType is optional and
 * defaults to PLAYED_THE_MOST.
 */
package com.samsung.android.game.gamehome.app.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.samsung.android.game.gamehome.app.profile.model.NoNetworkPageType
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import java.io.Serializable

data class ProfileNoNetworkFragmentArgs(
    val fromWhere: NoNetworkPageType,
    val eachPlayLogDetailType: EachPlayLogDetailType
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileNoNetworkFragmentArgs {
            // Setting the class loader before any read lets the Bundle unmarshal Parcelable values
            // whose classes belong to this app.
            bundle.setClassLoader(ProfileNoNetworkFragmentArgs::class.java.classLoader)
            // fromWhere is checked first, so a Bundle missing both keys reports fromWhere. A
            // missing key and a key holding null both throw IllegalArgumentException.
            val __fromWhere : NoNetworkPageType?
            if (bundle.containsKey("fromWhere")) {
                if (Parcelable::class.java.isAssignableFrom(NoNetworkPageType::class.java) ||
                        Serializable::class.java.isAssignableFrom(NoNetworkPageType::class.java)) {
                    // The cast throws ClassCastException if the stored value is of some other
                    // type.
                    __fromWhere = bundle.get("fromWhere") as NoNetworkPageType?
                    if (__fromWhere == null) {
                        throw IllegalArgumentException("Argument \"fromWhere\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(NoNetworkPageType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fromWhere\" is missing and does not have an android:defaultValue")
            }
            val __eachPlayLogDetailType : EachPlayLogDetailType?
            if (bundle.containsKey("eachPlayLogDetailType")) {
                if (Parcelable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java) ||
                        Serializable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
                    __eachPlayLogDetailType = bundle.get("eachPlayLogDetailType") as EachPlayLogDetailType?
                    if (__eachPlayLogDetailType == null) {
                        throw IllegalArgumentException("Argument \"eachPlayLogDetailType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(EachPlayLogDetailType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Example: a Bundle holding only fromWhere yields
                // ProfileNoNetworkFragmentArgs(fromWhere, PLAYED_THE_MOST), which is the same
                // default the ProfileDirections factory supplies.
                __eachPlayLogDetailType = EachPlayLogDetailType.PLAYED_THE_MOST
            }
            // Both values are non-null at this point, because every other path has already thrown.
            return ProfileNoNetworkFragmentArgs(__fromWhere, __eachPlayLogDetailType)
        }
    }
}
