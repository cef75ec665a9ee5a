/*
 * Builds the navigation action that takes the About screen to the terms screen, packing a terms
 * type, an optional URL and a list flag into a Bundle. Callers use aboutToTerms, which returns the
 * private action class as plain NavDirections.
 */
package com.samsung.android.game.gamehome.app.setting.about

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable

public abstract class SettingsAboutFragmentDirections private constructor() {
  private data class ActionAboutToTerms(
    public val termsType: TermsType,
    public val termsUrl: String? = null,
    public val fromTermsList: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_about_to_terms

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The choice between Parcelable and Serializable depends only on the class of TermsType,
        // so the same branch is taken every time. A type that is neither throws when arguments is
        // read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
          result.putParcelable("termsType", this.termsType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
          result.putSerializable("termsType", this.termsType as Serializable)
        } else {
          throw UnsupportedOperationException(TermsType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("termsUrl", this.termsUrl)
        result.putBoolean("fromTermsList", this.fromTermsList)
        return result
      }
  }

  public companion object {
    public fun aboutToTerms(
      termsType: TermsType,
      termsUrl: String? = null,
      fromTermsList: Boolean = false,
    ): NavDirections = ActionAboutToTerms(termsType, termsUrl, fromTermsList)
  }
}
