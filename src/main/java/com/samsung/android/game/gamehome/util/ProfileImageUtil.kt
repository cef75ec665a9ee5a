/*
 * Holds a fixed table of 25 profile images keyed 1 to 25, each pairing a drawable with the string
 * used as its content description. Callers get the whole map through getImageResIdMap, because
 * there is no lookup by key here. A key outside 1..25 gives null from the map's get. mapOf keeps
 * insertion order, so iteration yields keys in ascending order.
 */
package com.samsung.android.game.gamehome.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.samsung.android.game.gamehome.R

object ProfileImageUtil {
    /**
     * The number is the only link between a drawable and its description. A repeated key would
     * silently replace the earlier entry, so a new image needs a new key.
     */
    private val ImageResIdMap = mapOf(
        1 to ImageResId(R.drawable.profile_1, R.string.profile_image_1),
        2 to ImageResId(R.drawable.profile_2, R.string.profile_image_2),
        3 to ImageResId(R.drawable.profile_3, R.string.profile_image_3),
        4 to ImageResId(R.drawable.profile_4, R.string.profile_image_4),
        5 to ImageResId(R.drawable.profile_5, R.string.profile_image_5),
        6 to ImageResId(R.drawable.profile_6, R.string.profile_image_6),
        7 to ImageResId(R.drawable.profile_7, R.string.profile_image_7),
        8 to ImageResId(R.drawable.profile_8, R.string.profile_image_8),
        9 to ImageResId(R.drawable.profile_9, R.string.profile_image_9),
        10 to ImageResId(R.drawable.profile_10, R.string.profile_image_10),
        11 to ImageResId(R.drawable.profile_11, R.string.profile_image_11),
        12 to ImageResId(R.drawable.profile_12, R.string.profile_image_12),
        13 to ImageResId(R.drawable.profile_13, R.string.profile_image_13),
        14 to ImageResId(R.drawable.profile_14, R.string.profile_image_14),
        15 to ImageResId(R.drawable.profile_15, R.string.profile_image_15),
        16 to ImageResId(R.drawable.profile_16, R.string.profile_image_16),
        17 to ImageResId(R.drawable.profile_17, R.string.profile_image_17),
        18 to ImageResId(R.drawable.profile_18, R.string.profile_image_18),
        19 to ImageResId(R.drawable.profile_19, R.string.profile_image_19),
        20 to ImageResId(R.drawable.profile_20, R.string.profile_image_20),
        21 to ImageResId(R.drawable.profile_21, R.string.profile_image_21),
        22 to ImageResId(R.drawable.profile_22, R.string.profile_image_22),
        23 to ImageResId(R.drawable.profile_23, R.string.profile_image_23),
        24 to ImageResId(R.drawable.profile_24, R.string.profile_image_24),
        25 to ImageResId(R.drawable.profile_25, R.string.profile_image_25),
    )

    fun getImageResIdMap(): Map<Int, ImageResId> {
        // Returns the same map on every call, typed read-only.
        return ImageResIdMap
    }

    /**
     * Both fields are resource ids, not resolved values, so they need a Context to resolve;
     * equality compares the two ids.
     */
    data class ImageResId(
        @DrawableRes val imageRes: Int,
        @StringRes val contentDescription: Int
    )
}
