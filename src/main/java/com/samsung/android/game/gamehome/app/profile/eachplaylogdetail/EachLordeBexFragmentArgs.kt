/*
 * Rebuilds the typed navigation argument for the play log detail screen from a Bundle. The
 * companion's fromBundle reads the single detailType entry, checks that its type can travel in a
 * Bundle, and wraps it in EachLordeBexFragmentArgs.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import java.io.Serializable

data class EachLordeBexFragmentArgs(val detailType: EachPlayLogDetailType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EachLordeBexFragmentArgs {
            // Setting the class loader first lets the Bundle resolve the app's own Parcelable or
            // Serializable classes when it unpacks the entry.
            bundle.classLoader = EachLordeBexFragmentArgs::class.java.classLoader
            val __detailType: EachPlayLogDetailType
            if (bundle.containsKey("detailType")) {
                if (Parcelable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java) || Serializable::class.java.isAssignableFrom(EachPlayLogDetailType::class.java)) {
                    // A value of another type fails this cast with ClassCastException, and a
                    // stored null becomes IllegalArgumentException.
                    __detailType = bundle.get("detailType") as EachPlayLogDetailType?
                        ?: throw IllegalArgumentException("Argument \"detailType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(EachPlayLogDetailType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"detailType\" is missing and does not have an android:defaultValue")
            }
            return EachLordeBexFragmentArgs(__detailType)
        }
    }
}
