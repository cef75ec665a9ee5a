/*
 * Reads three navigation arguments from a Bundle. termsType is required and non-null, termsUrl
 * falls back to null and fromTermsList to false when their keys are absent.
 */
package io

import android.os.Bundle
import android.os.Parcelable
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable
import androidx.navigation.NavArgs

public data class TermsFragmentArgs(
  public val termsType: TermsType,
  public val termsUrl: String?,
  public val fromTermsList: Boolean
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TermsFragmentArgs {
      // The class loader is set before any read, so a Parcelable TermsType can be unmarshalled
      // with this app's classes.
      bundle.setClassLoader(TermsFragmentArgs::class.java.classLoader)
      val __termsType : TermsType?
      if (bundle.containsKey("termsType")) {
        // The check depends only on how TermsType is declared, so either every call reads the
        // value or every call throws.
        if (Parcelable::class.java.isAssignableFrom(TermsType::class.java) ||
            Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
          __termsType = bundle.get("termsType") as TermsType?
        } else {
          throw UnsupportedOperationException(TermsType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__termsType == null) {
          throw IllegalArgumentException("Argument \"termsType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"termsType\" is missing and does not have an android:defaultValue")
      }
      val __termsUrl : String?
      if (bundle.containsKey("termsUrl")) {
        // The value can still be null if it was stored as null or is not a String, and termsUrl
        // allows that.
        __termsUrl = bundle.getString("termsUrl")
      } else {
        __termsUrl = null
      }
      val __fromTermsList : Boolean
      if (bundle.containsKey("fromTermsList")) {
        // getBoolean returns false when the stored value is not a Boolean, so a mistyped value
        // reads the same as an absent key.
        __fromTermsList = bundle.getBoolean("fromTermsList")
      } else {
        __fromTermsList = false
      }
      return TermsFragmentArgs(__termsType, __termsUrl, __fromTermsList)
    }
  }
}
