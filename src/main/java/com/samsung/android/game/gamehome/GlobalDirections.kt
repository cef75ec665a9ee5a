/*
 * Builds typed navigation requests for app-wide dialogs and popups. Actions that carry data are
 * nested data classes that pack their fields into a new Bundle on each read of arguments. Actions
 * without data use ActionOnlyNavDirections, which holds only the action ID. The companion
 * functions are the entry points, and they expose only the NavDirections interface.
 */
package com.samsung.android.game.gamehome

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable

class GlobalDirections private constructor() {
    data class ActionGlobalToAgeDialog(
        val intent: Intent,
    ) : NavDirections {
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    // The argument type is checked at runtime. Intent implements Parcelable, so it
                    // is stored with putParcelable under the key intent.
                    if (Parcelable::class.java.isAssignableFrom(Intent::class.java)) {
                        putParcelable("intent", intent as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(Intent::class.java)) {
                        putSerializable("intent", intent as Serializable)
                    } else {
                        // Reached only when the type implements neither interface; reading
                        // arguments then fails instead of navigating with a missing value.
                        throw UnsupportedOperationException(
                            Intent::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                }

        override val actionId: Int
            get() = R.id.action_global_to_age_dialog
    }

    data class ActionGlobalToNotificationPermissionDialog(val isSystemDialog: Boolean) : NavDirections {
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    putBoolean("isSystemDialog", isSystemDialog)
                }

        override val actionId: Int
            get() = R.id.action_global_to_notification_permission_dialog
    }

    data class ActionGlobalToUsageDataPermissionDialog(
        val fromMain: Boolean,
        val type: Int,
    ) : NavDirections {
        /**
         * fromMain is stored as a boolean, and type is passed through as a raw int with no range
         * check.
         */
        override val arguments: Bundle
            get() =
                Bundle().apply {
                    putBoolean("fromMain", fromMain)
                    putInt("type", type)
                }

        override val actionId: Int
            get() = R.id.action_global_to_usageDataPermissionDialog
    }

    companion object {
        fun actionGlobalToAgeDialog(
            intent: Intent,
        ): NavDirections = ActionGlobalToAgeDialog(intent)

        /**
         * ActionOnlyNavDirections supplies an empty arguments Bundle, so the target popup receives
         * no data from this call.
         */
        fun actionGlobalToRestrictPopup(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_restrictPopup)

        fun actionGlobalToNotificationPermissionDialog(isSystemDialog: Boolean): NavDirections = ActionGlobalToNotificationPermissionDialog(isSystemDialog)

        fun actionGlobalToUsageDataPermissionDialog(
            fromMain: Boolean,
            type: Int,
        ): NavDirections = ActionGlobalToUsageDataPermissionDialog(fromMain, type)

        /**
         * Works like the restrict popup, carrying an action ID and no arguments.
         */
        fun actionGlobalToOverlayPopup(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_overlayPopup)

        fun actionGlobalToMarketingAgreePopup(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_marketingAgreePopup)

        fun actionGlobalToForceUpdatePopup(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_forceUpdatePopup)

        fun actionGlobalToUpdatePopup(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_updatePopup)

        fun actionGlobalToShowGameAppSettingDialog(): NavDirections = ActionOnlyNavDirections(R.id.action_global_to_showGameAppSettingDialog)
    }
}
