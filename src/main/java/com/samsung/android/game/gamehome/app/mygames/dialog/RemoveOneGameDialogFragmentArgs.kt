/*
 * Rebuilds a navigation argument holder from a Bundle that must carry a string "packageName" and a
 * boolean "isGame". fromBundle rejects a missing key or a null package name with
 * IllegalArgumentException.
 */
package com.samsung.android.game.gamehome.app.mygames.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class RemoveOneGameDialogFragmentArgs(
    val packageName: String,
    val isGame: Boolean
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemoveOneGameDialogFragmentArgs {
            bundle.classLoader = RemoveOneGameDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("packageName")) throw IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue")

            val packageName = bundle.getString("packageName")
                ?: throw IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.")

            // getBoolean returns false for an absent key, so only this check makes a missing
            // "isGame" an error.
            if (!bundle.containsKey("isGame")) throw IllegalArgumentException("Required argument \"isGame\" is missing and does not have an android:defaultValue")

            // A value of another type under "isGame" is read as false, not rejected.
            val isGame = bundle.getBoolean("isGame")

            return RemoveOneGameDialogFragmentArgs(packageName, isGame)
        }
    }
}
