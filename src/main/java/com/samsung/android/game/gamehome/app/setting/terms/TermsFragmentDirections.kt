/*
 * Builds the navigation action from the terms screen to the terms list, carrying the terms type.
 * The outer class cannot be instantiated, so the companion factory is the only way to get the
 * action. A fresh bundle is built each time arguments is read.
 */
package com.samsung.android.game.gamehome.app.setting.terms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable

class TermsFragmentDirections private constructor() {

    private data class ActionTermsToTermsList(
        val termsType: TermsType
    ) : NavDirections {
        override val actionId = R.id.action_terms_to_terms_list

        override val arguments: Bundle
            get() = Bundle().apply {
                // Parcelable is tried first, so a type that is both is stored with putParcelable
                // under the key that TermsListFragmentArgs.fromBundle reads back.
                if (Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
                    putParcelable("termsType", termsType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
                    putSerializable("termsType", termsType as Serializable)
                } else {
                    throw UnsupportedOperationException(TermsType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    companion object {
        fun actionTermsToTermsList(termsType: TermsType): NavDirections {
            return ActionTermsToTermsList(termsType)
        }
    }
}
