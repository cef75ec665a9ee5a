/*
 * Holds the three navigation arguments of the terms screen and rebuilds them from a Bundle.
 * fromBundle requires a termsType entry and checks that TermsType can be stored in a Bundle. It
 * then reads the optional url and flag, using null and false when their keys are absent.
 */
package com.samsung.android.game.gamehome.app.setting.terms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable

data class TermsFragmentArgs(
    val termsType: TermsType,
    val termsUrl: String? = null,
    val fromTermsList: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsFragmentArgs {
            // Sets the class loader before any read so that the stored TermsType can be
            // unmarshalled from the bundle.
            bundle.setClassLoader(TermsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("termsType")) {
                throw IllegalArgumentException("Required argument \"termsType\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(TermsType::class.java) && !Serializable::class.java.isAssignableFrom(
                        TermsType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(TermsType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A key that is present but holds null fails here, unlike the optional url
                    // below, where a stored null is passed through as null.
                    val termsType = bundle["termsType"] as TermsType?
                        ?: throw IllegalArgumentException("Argument \"termsType\" is marked as non-null but was passed a null value.")
                    val termsUrl = if (bundle.containsKey("termsUrl")) {
                        bundle.getString("termsUrl")
                    } else {
                        null
                    }
                    val fromTermsList = if (bundle.containsKey("fromTermsList")) {
                        bundle.getBoolean("fromTermsList")
                    } else {
                        false
                    }
                    return TermsFragmentArgs(termsType, termsUrl, fromTermsList)
                }
            }
        }
    }
}
