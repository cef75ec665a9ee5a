/*
 * Navigation action carrying one TermsType to the terms list destination. Each read of arguments
 * builds a fresh Bundle holding termsType under the key termsType.
 */
package io

import android.os.Bundle
import android.os.Parcelable
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable
import androidx.navigation.NavDirections

public data class ActionTermsToTermsList(
  public val termsType: TermsType
) : NavDirections {
  public override val actionId: Int get() = R.id.action_terms_to_terms_list

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle get() {
    val result = Bundle()
    // The branch depends on how TermsType is declared, not on the value: Parcelable is chosen when
    // both apply, and if neither applies every read throws.
    if (Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
      result.putParcelable("termsType", this.termsType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
      result.putSerializable("termsType", this.termsType as Serializable)
    } else {
      throw UnsupportedOperationException(TermsType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
