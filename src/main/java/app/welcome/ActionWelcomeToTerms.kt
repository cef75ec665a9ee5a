/*
 * Navigation directions from the welcome screen to the terms screen, with a terms type and an
 * optional URL. The Bundle built by arguments holds both values under fixed keys, plus
 * fromTermsList set to false. The value methods compare and hash only the two constructor fields.
 */
package app.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable
import androidx.navigation.NavDirections
class ActionWelcomeToTerms(val `termsType`: TermsType,
    val `termsUrl`: String?) : NavDirections {

  override val actionId: Int
    @IdRes
    get() = R.id.action_welcome_to_terms

  override val arguments: Bundle
    get() {
      val __result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(TermsType::class.java) ||
          Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
        __result.putParcelable("termsType", this.termsType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
        __result.putSerializable("termsType", this.termsType as Serializable)
      } else {
        throw UnsupportedOperationException("${TermsType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null termsUrl is still written, so the key is present with a null value.
      __result.putString("termsUrl", this.termsUrl)
      __result.putBoolean("fromTermsList", false)
      return __result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other::class.java) return false

    other as ActionWelcomeToTerms

    if (termsType != other.termsType) return false
    if (termsUrl != other.termsUrl) return false
    return true
  }

  override fun hashCode(): Int {
    var result = termsType.hashCode()
    // A null URL hashes as 0, so two directions with the same type and no URL are equal and share
    // a hash.
    result = 31 * result + (termsUrl?.hashCode() ?: 0)
    result = 31 * result + false.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionWelcomeToTerms(termsType=$termsType, termsUrl=$termsUrl, fromTermsList=false)"
  }
}
