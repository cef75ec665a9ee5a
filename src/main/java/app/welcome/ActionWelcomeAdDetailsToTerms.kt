/*
 * Navigation directions from the welcome ad-details screen to the terms screen, carrying a terms
 * type and a non-null URL. The arguments getter packs both values into a Bundle under fixed keys
 * and always adds fromTermsList as false. equals, hashCode and toString treat each instance as a
 * value made of those two fields.
 */
package app.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable
import androidx.navigation.NavDirections
class ActionWelcomeAdDetailsToTerms(val `termsType`: TermsType,
    val `termsUrl`: String) : NavDirections {

  override val actionId: Int
    @IdRes
    get() = R.id.action_welcome_ad_details_to_terms

  override val arguments: Bundle
    get() {
      val __result = Bundle()
      // TermsType is stored as Parcelable when it implements that interface, otherwise as
      // Serializable; if it is neither, reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(TermsType::class.java) ||
          Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
        __result.putParcelable("termsType", this.termsType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
        __result.putSerializable("termsType", this.termsType as Serializable)
      } else {
        throw UnsupportedOperationException("${TermsType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      __result.putString("termsUrl", this.termsUrl)
      __result.putBoolean("fromTermsList", false)
      return __result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other::class.java) return false

    other as ActionWelcomeAdDetailsToTerms

    if (termsType != other.termsType) return false
    if (termsUrl != other.termsUrl) return false
    return true
  }

  override fun hashCode(): Int {
    var result = termsType.hashCode()
    result = 31 * result + termsUrl.hashCode()
    // The constant false stands for fromTermsList, so it adds the same amount to every hash and
    // equal instances still hash equally.
    result = 31 * result + false.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionWelcomeAdDetailsToTerms(termsType=$termsType, termsUrl=$termsUrl, fromTermsList=false)"
  }
}
