package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachLordeBexType
import java.io.Serializable

data class EachLordeBexFragmentArgs(val detailType: EachLordeBexType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EachLordeBexFragmentArgs {
            // Set the class loader before reading so a Parcelable or Serializable
            // EachLordeBexType can be restored from the bundle.
            bundle.classLoader = EachLordeBexFragmentArgs::class.java.classLoader
            val __detailType: EachLordeBexType
            // The argument is required: a missing key or a null value throws, so these args never
            // hold a null detailType.
            if (bundle.containsKey("detailType")) {
                if (Parcelable::class.java.isAssignableFrom(EachLordeBexType::class.java) || Serializable::class.java.isAssignableFrom(EachLordeBexType::class.java)) {
                    __detailType = bundle.get("detailType") as EachLordeBexType?
                        ?: throw IllegalArgumentException("Argument \"detailType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(EachLordeBexType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"detailType\" is missing and does not have an android:defaultValue")
            }
            return EachLordeBexFragmentArgs(__detailType)
        }
    }
}
