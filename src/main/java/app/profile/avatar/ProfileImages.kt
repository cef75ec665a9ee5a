/*
 * Maps built-in profile picture ids to drawable and description string resources, and resolves a
 * readable title for a profile picture. getProfileImageTitle first tries the built-in id. If that
 * id is not known, it takes the file name from the custom image URL and looks it up in a lazily
 * built map from names to string resource ids. It returns null when neither step finds a match.
 */
package app.profile.avatar

import android.content.Context
import com.samsung.android.game.gamehome.R

object ProfileImages {
    /**
     * Keys run from 1 to 25. Any other id, such as 0 or 26, is not a built-in image, so
     * getProfileImageTitle falls through to the custom URL branch.
     */
    val profileImagesById = mapOf(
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
        25 to ImageResId(R.drawable.profile_25, R.string.profile_image_25)
    )

    /**
     * The map is built only on the first read of value in getProfileImageTitle. Its values are
     * string resource ids that are passed straight to getString.
     */
    val profileIdsByName: Lazy<Map<String, Int>> = lazy(ProfileNameIdsProvider(0))

    fun getProfileImageTitle(context: Context, defaultImageId: Int, customImageUrl: String?): String? {
        val defaultImage = profileImagesById[defaultImageId]

        return if (defaultImage != null) {
            context.getString(defaultImage.contentDescription)
        } else if (customImageUrl != null) {
            // File name between the last '/' and the last '.'
            val start = customImageUrl.lastIndexOf('/') + 1
            // For example, with "a/b/cat.png" the last '/' is at index 3, so start is 4 and end is
            // 7, which gives the name "cat".
            val end = customImageUrl.lastIndexOf('.')
            // A URL with no '.' gives end -1, and a URL ending in '/' makes start equal the
            // length. A last '.' that comes before the last '/', as in "x.y/z", makes end smaller
            // than start. Each of these cases returns null.
            if (start >= 0 && start < customImageUrl.length && end >= 0 && end >= start && end <= customImageUrl.length) {
                val profileName = customImageUrl.substring(start, end)
                // A file name that is not in the lazy map yields null rather than a title.
                profileIdsByName.value[profileName]?.let { context.getString(it) }
            } else {
                null
            }
        } else {
            null
        }
    }
}
