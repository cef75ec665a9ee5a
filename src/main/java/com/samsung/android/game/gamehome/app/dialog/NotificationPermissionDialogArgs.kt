/*
 * Holds one optional boolean navigation argument and rebuilds it from a Bundle.
 */
package com.samsung.android.game.gamehome.app.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationPermissionDialogArgs(
    val isSystemDialog: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("unchecked_cast", "deprecation", "LocalVariableName")
        fun fromBundle(bundle: Bundle): NotificationPermissionDialogArgs {
            bundle.classLoader = NotificationPermissionDialogArgs::class.java.classLoader
            val __isSystemDialog : Boolean
            // A missing key falls back to false instead of throwing; getBoolean would also return
            // false for it, so this branch only makes the default explicit.
            if (bundle.containsKey("isSystemDialog")) {
                __isSystemDialog = bundle.getBoolean("isSystemDialog")
            } else {
                __isSystemDialog = false
            }
            return NotificationPermissionDialogArgs(__isSystemDialog)
        }
    }
}
