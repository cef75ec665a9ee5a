/*
 * Rebuilds typed player-screen arguments from a navigation Bundle. fromBundle reads each key by
 * its snake_case name, except utmInfo. It requires video_id and video_id_list, defaults the three
 * positions to 0 and defaults the six tracking strings to "". For every string or array key, a key
 * that is present with a null value throws IllegalArgumentException instead of taking the default,
 * so an absent key and an explicit null are treated differently.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * videoIdList is an Array, so the generated equals and hashCode compare it by reference, not by
 * contents.
 */
data class YoutubePlayerFragmentArgs(
    val videoId: String,
    val videoIdList: Array<String>,
    val displayOrder: Int,
    val cardPosition: Int,
    val videoPosition: Int,
    val rcuId: String,
    val algoId: String,
    val loopback: String,
    val utmInfo: String,
    val slotId: String,
    val pcAlgoId: String
) : NavArgs {
    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YoutubePlayerFragmentArgs {
            // Sets the class loader the bundle uses to unparcel its values; this happens before
            // any key is read.
            bundle.setClassLoader(YoutubePlayerFragmentArgs::class.java.classLoader)
            // Required key: a missing key and a null value both throw, each with a message that
            // names the key.
            val videoId = if (bundle.containsKey("video_id")) {
                bundle.getString("video_id") ?: throw IllegalArgumentException("Argument \"video_id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"video_id\" is missing and does not have an android:defaultValue")
            }

            // Follows the same required rule as video_id, applied to the string array.
            val videoIdList = if (bundle.containsKey("video_id_list")) {
                bundle.getStringArray("video_id_list") ?: throw IllegalArgumentException("Argument \"video_id_list\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"video_id_list\" is missing and does not have an android:defaultValue")
            }

            // The Int keys are optional, and an absent key yields 0. As a result, 0 cannot be told
            // apart from a value that was not given.
            val displayOrder = if (bundle.containsKey("display_order")) bundle.getInt("display_order") else 0
            val cardPosition = if (bundle.containsKey("card_position")) bundle.getInt("card_position") else 0
            val videoPosition = if (bundle.containsKey("video_position")) bundle.getInt("video_position") else 0

            // Optional string: an absent key gives "", but a key mapped to null throws, unlike the
            // Int keys.
            val rcuId = if (bundle.containsKey("rcu_id")) {
                bundle.getString("rcu_id") ?: throw IllegalArgumentException("Argument \"rcu_id\" is marked as non-null but was passed a null value.")
            } else ""

            val algoId = if (bundle.containsKey("algo_id")) {
                bundle.getString("algo_id") ?: throw IllegalArgumentException("Argument \"algo_id\" is marked as non-null but was passed a null value.")
            } else ""

            val loopback = if (bundle.containsKey("loopback")) {
                bundle.getString("loopback") ?: throw IllegalArgumentException("Argument \"loopback\" is marked as non-null but was passed a null value.")
            } else ""

            // This key is read as "utmInfo", not in snake_case like the others, so senders must
            // use exactly that spelling.
            val utmInfo = if (bundle.containsKey("utmInfo")) {
                bundle.getString("utmInfo") ?: throw IllegalArgumentException("Argument \"utmInfo\" is marked as non-null but was passed a null value.")
            } else ""

            val slotId = if (bundle.containsKey("slot_id")) {
                bundle.getString("slot_id") ?: throw IllegalArgumentException("Argument \"slot_id\" is marked as non-null but was passed a null value.")
            } else ""

            val pcAlgoId = if (bundle.containsKey("pc_algo_id")) {
                bundle.getString("pc_algo_id") ?: throw IllegalArgumentException("Argument \"pc_algo_id\" is marked as non-null but was passed a null value.")
            } else ""

            return YoutubePlayerFragmentArgs(
                videoId = videoId,
                videoIdList = videoIdList,
                displayOrder = displayOrder,
                cardPosition = cardPosition,
                videoPosition = videoPosition,
                rcuId = rcuId,
                algoId = algoId,
                loopback = loopback,
                utmInfo = utmInfo,
                slotId = slotId,
                pcAlgoId = pcAlgoId
            )
        }
    }
}
