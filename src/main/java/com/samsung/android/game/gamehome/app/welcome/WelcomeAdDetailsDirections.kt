/*
 * Builds the navigation action from the ad-details screen to the terms screen. The terms type,
 * terms URL and a from-list flag are packed into a Bundle under fixed keys. fromTermsList is false
 * unless the caller sets it.
 */
package com.samsung.android.game.gamehome.app.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable

abstract class WelcomeAdDetailsDirections {
    companion object {
        fun actionWelcomeAdDetailsToTerms(
            termsType: TermsType,
            termsUrl: String,
            fromTermsList: Boolean = false
        ): NavDirections {
            return ActionWelcomeAdDetailsToTerms(
                termsType,
                termsUrl,
                fromTermsList,
            )
        }
    }

    data class ActionWelcomeAdDetailsToTerms(
        val termsType: TermsType,
        val termsUrl: String,
        val fromTermsList: Boolean
    ) : NavDirections {
        @IdRes
        override val actionId: Int = R.id.action_welcome_ad_details_to_terms

        /**
         * A new Bundle is built on every read. The type checks run at runtime, and the cast
         * warning is suppressed because the compiler cannot see TermsType's interfaces here.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is tried first, so a TermsType that implements both is stored as a
                // Parcelable. An enum lands in the Serializable branch, because Java enums are
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
                    result.putParcelable("termsType", this.termsType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
                    result.putSerializable("termsType", this.termsType as Serializable)
                } else {
                    // Reached only when TermsType is neither Parcelable nor Serializable; reading
                    // arguments then throws every time.
                    throw UnsupportedOperationException(TermsType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("termsUrl", this.termsUrl)
                result.putBoolean("fromTermsList", this.fromTermsList)
                return result
            }
    }
}
