/*
 * Carries the two navigation arguments of the video list screen and rebuilds them from a Bundle.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import android.os.Bundle
import androidx.navigation.NavArgs

data class YoutubeListFragmentArgs(
    val rcuId: String, val cardPosition: String
): NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YoutubeListFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.setClassLoader(YoutubeListFragmentArgs::class.java.classLoader)
            // Both keys are required and must not be null: a missing key and a stored null each
            // throw IllegalArgumentException instead of falling back to a default.
            val rcuId = if (bundle.containsKey("rcuId")) {
                bundle.getString("rcuId") ?: throw IllegalArgumentException("Argument \"rcuId\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"rcuId\" is missing and does not have an android:defaultValue")
            val cardPosition = if (bundle.containsKey("cardPosition")) {
                bundle.getString("cardPosition") ?: throw IllegalArgumentException("Argument \"cardPosition\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"cardPosition\" is missing and does not have an android:defaultValue")
            return YoutubeListFragmentArgs(rcuId = rcuId, cardPosition = cardPosition)
        }
    }
}
