/*
 * Describes navigation from the Turkiye welcome screen to the terms screen. It carries the terms
 * type plus a null termsUrl and a false fromTermsList, and builds a new bundle on every read of
 * arguments.
 */
package app.welcome2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable

class TurkiyeWelcomeToTermsAction(val termsType: TermsType) : NavDirections {
    override val actionId: Int = R.id.action_turkiye_welcome_to_terms

    override val arguments: Bundle get() {
        val result = Bundle()
        // The terms type is stored as Parcelable if TermsType implements it, otherwise as
        // Serializable. If it implements neither, reading arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
            result.putParcelable("termsType", termsType as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
                throw UnsupportedOperationException(TermsType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("termsType", termsType as Serializable)
        }
        result.putString("termsUrl", null)
        result.putBoolean("fromTermsList", false)
        return result
    }

    /**
     * Only termsType is compared, since the other two arguments are always null and false.
     * hashCode folds those same constants in with factor 31, so equal actions get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TurkiyeWelcomeToTermsAction) return false

        if (termsType != other.termsType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = termsType.hashCode()
        result = 31 * result + (null?.hashCode() ?: 0)
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionTurkiyeWelcomeToTerms(termsType=$termsType, termsUrl=null, fromTermsList=false)"
    }
}
