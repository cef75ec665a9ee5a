/*
 * Rebuilds a navigation argument holder from a Bundle that must carry a string array under
 * "packageNameList" and a string under "doneMessage". fromBundle checks each key, then its value,
 * and throws IllegalArgumentException if either is absent or null.
 */
package com.samsung.android.game.gamehome.app.mygames.dialog

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Equality here compares packageNameList by reference, because a data class compares Array
 * properties by identity, so two copies with equal contents are not equal.
 */
data class RemoveMultiGamesDialogFragmentArgs(
    val packageNameList: Array<String>, val doneMessage: String
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemoveMultiGamesDialogFragmentArgs {
            // Makes this class's class loader the one used when the Bundle unparcels its values.
            bundle.classLoader = RemoveMultiGamesDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("packageNameList")) throw IllegalArgumentException("Required argument \"packageNameList\" is missing and does not have an android:defaultValue")

            // Bundle.getStringArray also returns null when the key holds a different type, so that
            // case fails here too.
            val packageNameList = bundle.getStringArray("packageNameList")
                ?: throw IllegalArgumentException("Argument \"packageNameList\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("doneMessage")) throw IllegalArgumentException("Required argument \"doneMessage\" is missing and does not have an android:defaultValue")

            val doneMessage = bundle.getString("doneMessage")
                ?: throw IllegalArgumentException("Argument \"doneMessage\" is marked as non-null but was passed a null value.")

            return RemoveMultiGamesDialogFragmentArgs(packageNameList, doneMessage)
        }
    }
}
