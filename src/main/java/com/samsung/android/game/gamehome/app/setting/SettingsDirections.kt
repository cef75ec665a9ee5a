/*
 * Builds the navigation actions that lead away from the settings screen. Each nested data class
 * pairs a fixed action id with a getter that packs its fields into a Bundle, under keys named
 * after those fields. The companion functions fill in defaults, so callers pass only what differs
 * from them.
 */
package com.samsung.android.game.gamehome.app.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import java.io.Serializable

abstract class SettingsDirections {

    data class ActionToNotificationPermissionDialog(
        val isSystemDialog: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_settings_to_notification_permission_dialog

        /**
         * A new Bundle is built on every read, so changing one returned Bundle does not affect
         * later reads.
         */
        override val arguments: Bundle
            get() {
            val result = Bundle()
            result.putBoolean("isSystemDialog", this.isSystemDialog)
            return result
        }

        override fun toString(): String =
            "ActionSettingsToNotificationPermissionDialog(isSystemDialog=" + isSystemDialog + ")"
    }

    data class ActionToTerms(
        val termsType: TermsType,
        val termsUrl: String?,
        val fromTermsList: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_settings_to_terms

        override val arguments: Bundle
            get() {
            val result = Bundle()
            // The type is checked at run time, Parcelable first and then Serializable. Kotlin
            // enums are Serializable, so an enum TermsType that is not Parcelable takes the second
            // branch.
            if (Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
                result.putParcelable("termsType", termsType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
                result.putSerializable("termsType", termsType as Serializable)
            } else {
                // This is thrown only when the arguments are read, not when the action object is
                // built.
                throw UnsupportedOperationException(
                    TermsType::class.java.name + " must implement Parcelable or " +
                            "Serializable or must be an Enum."
                )
            }
            // A null termsUrl is stored as a null value under this key.
            result.putString("termsUrl", termsUrl)
            result.putBoolean("fromTermsList", fromTermsList)
            return result
        }

        override fun toString(): String =
            "ActionSettingsToTerms(termsType=" + termsType + ", termsUrl=" + termsUrl +
                    ", fromTermsList=" + fromTermsList + ")"
    }

    companion object {
        /**
         * With no argument, the dialog action is built with isSystemDialog = false.
         */
        fun actionSettingsToNotificationPermissionDialog(isSystemDialog: Boolean = false):
                NavDirections =
            ActionToNotificationPermissionDialog(isSystemDialog)
        fun actionSettingsToTerms(
            termsType: TermsType,
            termsUrl: String? = null,
            fromTermsList: Boolean = false
        ): NavDirections = ActionToTerms(termsType, termsUrl, fromTermsList)
    }
}
