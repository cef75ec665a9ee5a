package com.samsung.android.game.gamehome.util

/**
 * The image URL sized for a width on screen, under the names the view holders use; the sizing
 * itself is ImageUrlResolutionHelper's (store images get a resolution suffix, others stay).
 */
class ImageUrlHelper {
    companion object {
        /** A landscape image about [width] pixels wide. */
        @JvmStatic
        fun getSizedUrl(url: String?, width: Int): String =
            ImageUrlResolutionHelper.selectImageUrlForWidth(url.orEmpty(), width)

        /** A portrait image about [width] pixels wide (its suffix names the short side first). */
        @JvmStatic
        fun getSizedUrlPortrait(url: String?, width: Int): String =
            ImageUrlResolutionHelper.selectImageUrlForHeight(url.orEmpty(), width)

        @JvmStatic
        fun getScaledUrl(url: String?, width: Int): String = getSizedUrl(url, width)

        @JvmStatic
        fun getResizedUrl(url: String?, width: Int): String = getSizedUrl(url, width)

        @JvmStatic
        fun resizeUrl(url: String?, width: Int): String = getSizedUrl(url, width)

        @JvmStatic
        fun getUrl(url: String?, width: Int): String = getSizedUrl(url, width)

        @JvmStatic
        fun getImageUrl(url: String?, width: Int): String = getSizedUrl(url, width)
    }
}
