/*
 * Holds one required Intent navigation argument and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the "intent" key is absent or maps to null.
 */
package com.samsung.android.game.gamehome.app.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class AgeDialogFragmentArgs(
    val intent: Intent
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("unchecked_cast", "deprecation", "LocalVariableName")
        fun fromBundle(bundle: Bundle): AgeDialogFragmentArgs {
            // Sets the bundle's class loader so the stored Intent can be unparcelled with this
            // app's classes.
            bundle.classLoader = AgeDialogFragmentArgs::class.java.classLoader
            val __intent : Intent?
            if (bundle.containsKey("intent")) {
                // Intent implements Parcelable, so this check is always true and the branch below
                // always runs.
                if (Parcelable::class.java.isAssignableFrom(Intent::class.java) || Serializable::class.java.isAssignableFrom(Intent::class.java)) {
                    // The cast yields null when the key maps to null; a value of another type
                    // would throw ClassCastException.
                    __intent = bundle.get("intent") as Intent?
                } else {
                    throw UnsupportedOperationException(Intent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__intent == null) {
                    throw IllegalArgumentException("Argument \"intent\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"intent\" is missing and does not have an android:defaultValue")
            }
            return AgeDialogFragmentArgs(__intent)
        }
    }
}
