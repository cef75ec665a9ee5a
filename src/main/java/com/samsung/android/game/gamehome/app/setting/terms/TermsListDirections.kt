/*
 * Builds the navigation action from the terms list to a single terms screen. createAction wraps
 * the terms type, URL and an origin flag in a private NavDirections. Its arguments getter packs
 * these into a new Bundle each time it is read.
 */
package com.samsung.android.game.gamehome.app.setting.terms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable

class TermsListDirections private constructor() {
  private data class ActionTermsListToTerms(
    public val termsType: TermsType,
    public val termsUrl: String,
    public val fromTermsList: Boolean
  ) : NavDirections {
    /**
     * This ID must match the action declared in the navigation graph.
     */
    public override val actionId: Int = R.id.action_terms_list_to_terms

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs at runtime. An enum TermsType is Serializable, so it takes the second
        // branch.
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
    /**
     * fromTermsList is true unless the caller passes false.
     */
    public fun createAction(
      termsType: TermsType,
      termsUrl: String,
      fromTermsList: Boolean = true
    ): NavDirections = ActionTermsListToTerms(termsType, termsUrl, fromTermsList)
  }
}
