/*
 * Rebuilds the player screen's navigation arguments from a Bundle. fromBundle reads each key in
 * declaration order: video_id and video_id_list are required and must be non-null. The three Int
 * positions default to 0 when their keys are absent. The six String fields default to "" when
 * absent, but are rejected if present with a null value. Any violation throws
 * IllegalArgumentException before the object is built.
 */
package app.player

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Because videoIdList is an array, the generated equals and hashCode compare it by reference. Two
 * instances with identical id lists are therefore unequal unless they share the same array.
 */
data class YoutubePlayerFragmentArgs(
    val videoId: String,
    val videoIdList: Array<String>,
    val displayOrder: Int = 0,
    val cardPosition: Int = 0,
    val videoPosition: Int = 0,
    val rcuId: String = "",
    val algoId: String = "",
    val loopback: String = "",
    val utmInfo: String = "",
    val slotId: String = "",
    val pcAlgoId: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YoutubePlayerFragmentArgs {
            // Set before any read so the Bundle unparcels its contents with this class's loader.
            bundle.setClassLoader(YoutubePlayerFragmentArgs::class.java.classLoader)
            // containsKey separates an absent key from one stored as null: absent is a
            // missing-argument error, and null is a non-null violation.
            val __videoId : String?
            if (bundle.containsKey("video_id")) {
                __videoId = bundle.getString("video_id")
                if (__videoId == null) {
                    throw IllegalArgumentException("Argument \"video_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"video_id\" is missing and does not have an android:defaultValue")
            }
            val __videoIdList : Array<String>?
            if (bundle.containsKey("video_id_list")) {
                __videoIdList = bundle.getStringArray("video_id_list")
                if (__videoIdList == null) {
                    throw IllegalArgumentException("Argument \"video_id_list\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"video_id_list\" is missing and does not have an android:defaultValue")
            }
            val __displayOrder : Int
            // Example: a bundle holding only video_id, video_id_list and card_position=3 yields
            // displayOrder 0, cardPosition 3 and videoPosition 0.
            __displayOrder = if (bundle.containsKey("display_order")) {
                bundle.getInt("display_order")
            } else {
                0
            }
            val __cardPosition : Int
            __cardPosition = if (bundle.containsKey("card_position")) {
                bundle.getInt("card_position")
            } else {
                0
            }
            val __videoPosition : Int
            __videoPosition = if (bundle.containsKey("video_position")) {
                bundle.getInt("video_position")
            } else {
                0
            }
            // Unlike the Int fields, a present key holding null throws here rather than falling
            // back to the "" default.
            val __rcuId : String?
            __rcuId = if (bundle.containsKey("rcu_id")) {
                bundle.getString("rcu_id")
                    ?: throw IllegalArgumentException("Argument \"rcu_id\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val __algoId : String?
            __algoId = if (bundle.containsKey("algo_id")) {
                bundle.getString("algo_id")
                    ?: throw IllegalArgumentException("Argument \"algo_id\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val __loopback : String?
            __loopback = if (bundle.containsKey("loopback")) {
                bundle.getString("loopback")
                    ?: throw IllegalArgumentException("Argument \"loopback\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // This key is read as utmInfo in camel case, unlike the snake_case keys, so senders
            // must use that exact spelling.
            val __utmInfo : String?
            __utmInfo = if (bundle.containsKey("utmInfo")) {
                bundle.getString("utmInfo")
                    ?: throw IllegalArgumentException("Argument \"utmInfo\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val __slotId : String?
            __slotId = if (bundle.containsKey("slot_id")) {
                bundle.getString("slot_id")
                    ?: throw IllegalArgumentException("Argument \"slot_id\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val __pcAlgoId : String?
            __pcAlgoId = if (bundle.containsKey("pc_algo_id")) {
                bundle.getString("pc_algo_id")
                    ?: throw IllegalArgumentException("Argument \"pc_algo_id\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            // Arguments are passed by position in constructor order. Reordering either side would
            // silently swap same-typed values such as the String ids or the Int positions.
            return YoutubePlayerFragmentArgs(__videoId, __videoIdList, __displayOrder, __cardPosition, __videoPosition,
                    __rcuId, __algoId, __loopback, __utmInfo, __slotId, __pcAlgoId)
        }
    }
}
