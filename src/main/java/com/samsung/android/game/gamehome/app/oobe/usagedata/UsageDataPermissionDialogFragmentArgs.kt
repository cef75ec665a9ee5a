/*
 * Rebuilds the dialog's navigation arguments from a Bundle, in which "type" is required and
 * "fromMain" is optional.
 */
package com.samsung.android.game.gamehome.app.oobe.usagedata

import android.os.Bundle
import androidx.navigation.NavArgs

data class UsageDataPermissionDialogFragmentArgs(
    val type: Int,
    val fromMain: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("deprecation")
        fun fromBundle(bundle: Bundle): UsageDataPermissionDialogFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its values with
            // this app's classes.
            bundle.setClassLoader(UsageDataPermissionDialogFragmentArgs::class.java.classLoader)
            // A missing "fromMain" defaults to false.
            val fromMain =
                if (bundle.containsKey("fromMain")) {
                    bundle.getBoolean("fromMain")
                } else {
                    false
                }
            val type: Int
            // A missing "type" has no default, so the bundle is rejected with
            // IllegalArgumentException.
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return UsageDataPermissionDialogFragmentArgs(
                type,
                fromMain,
            )
        }
    }
}
