/*
 * Reads the two required string navigation arguments for the YouTube list screen from a Bundle.
 */
package app.player

import android.os.Bundle
import androidx.navigation.NavArgs

data class YoutubeListFragmentArgs(
    val rcuId: String,
    val cardPosition: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YoutubeListFragmentArgs {
            val rcuId: String
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = YoutubeListFragmentArgs::class.java.classLoader
            // Each key must be present and non-null. A missing key and a null value both throw
            // IllegalArgumentException, with different messages, and rcuId is checked before
            // cardPosition.
            if (bundle.containsKey("rcuId")) {
                rcuId = bundle.getString("rcuId") ?: throw IllegalArgumentException("Argument \"rcuId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"rcuId\" is missing and does not have an android:defaultValue")
            }
            val cardPosition: String
            if (bundle.containsKey("cardPosition")) {
                cardPosition = bundle.getString("cardPosition") ?: throw IllegalArgumentException("Argument \"cardPosition\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"cardPosition\" is missing and does not have an android:defaultValue")
            }
            return YoutubeListFragmentArgs(rcuId, cardPosition)
        }
    }
}
