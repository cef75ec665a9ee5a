/*
 * Rebuilds the terms list screen's single argument from a Bundle, the counterpart of the bundle
 * written by TermsFragmentDirections. A missing termsType key, a null value under it, or a
 * TermsType that is neither Parcelable nor Serializable each ends in an exception rather than a
 * default.
 */
package com.samsung.android.game.gamehome.app.setting.terms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable

data class TermsListFragmentArgs(
    val termsType: TermsType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsListFragmentArgs {
            bundle.setClassLoader(TermsListFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("termsType")) {
                throw IllegalArgumentException("Required argument \"termsType\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(TermsType::class.java) && !Serializable::class.java.isAssignableFrom(
                        TermsType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(TermsType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The cast is nullable, so a stored null reaches the explicit error below instead
                // of failing as a cast.
                val termsType = bundle["termsType"] as TermsType?
                    ?: throw IllegalArgumentException("Argument \"termsType\" is marked as non-null but was passed a null value.")
                return TermsListFragmentArgs(termsType)
            }
        }
    }
}
