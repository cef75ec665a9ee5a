package com.samsung.android.game.gamehome.util

object ImageUrlResolutionHelper {
    /**
     * Adds width-based suffix to image URL for samsungapps.com images.
     * @param url The original image URL
     * @param targetWidth The target width in pixels
     * @return Modified URL with appropriate resolution suffix
     */
    fun addWidthSuffix(url: String, targetWidth: Int): String {
        // The suffix goes right before the last dot in the whole string, e.g. "a.png" with 320
        // becomes "a_320_180.png".
        val indexDot = url.lastIndexOf(".")
        val suffix: String = when (targetWidth) {
            240 -> "_240_135"
            320 -> "_320_180"
            640 -> "_640_360"
            960 -> "_960_540"
            else -> ""
        }
        return url.substring(0, indexDot) + suffix + url.substring(indexDot)
    }
    /**
     * Adds height-based suffix to image URL for samsungapps.com images.
     * @param url The original image URL
     * @param targetHeight The target height in pixels
     * @return Modified URL with appropriate resolution suffix
     */
    fun addHeightSuffix(url: String, targetHeight: Int): String {
        val indexDot = url.lastIndexOf(".")
        val suffix: String = when (targetHeight) {
            135 -> "_135_240"
            180 -> "_180_320"
            360 -> "_360_640"
            640 -> "_540_960"
            else -> ""
        }
        return url.substring(0, indexDot) + suffix + url.substring(indexDot)
    }
    /**
     * Selects the most appropriate image URL based on target width.
     * If URL contains "samsungapps.com", adds appropriate resolution suffix.
     * Otherwise, returns the original URL.
     * @param imageUrl The original image URL
     * @param targetWidth The target width in pixels
     * @return Modified URL with appropriate resolution suffix for samsungapps URLs, or original URL
     */
    fun selectImageUrlForWidth(imageUrl: String, targetWidth: Int): String {
        // Only URLs containing samsungapps.com get a suffix; all others pass through unchanged.
        if (!imageUrl.contains("samsungapps.com")) {
            return imageUrl
        }
        // Branches are checked top down, so each width maps to the smallest listed size at or
        // above it: 200 gives 240, 500 gives 640. Negative widths and widths over 960 return the
        // URL unchanged.
        return when {
            targetWidth in 0..240 -> addWidthSuffix(imageUrl, 240)
            targetWidth in 0..320 -> addWidthSuffix(imageUrl, 320)
            targetWidth in 0..640 -> addWidthSuffix(imageUrl, 640)
            targetWidth in 0..960 -> addWidthSuffix(imageUrl, 960)
            else -> imageUrl
        }
    }
    /**
     * Selects the most appropriate image URL based on target height.
     * If URL contains "samsungapps.com", adds appropriate resolution suffix.
     * Otherwise, returns the original URL.
     * @param imageUrl The original image URL
     * @param targetHeight The target height in pixels
     * @return Modified URL with appropriate resolution suffix for samsungapps URLs, or original URL
     */
    fun selectImageUrlForHeight(imageUrl: String, targetHeight: Int): String {
        if (!imageUrl.contains("samsungapps.com")) {
            return imageUrl
        }
        // Heights round up the same way: 100 gives 135, 300 gives 360. Negative heights and
        // heights over 640 keep the URL as is.
        return when {
            targetHeight in 0..135 -> addHeightSuffix(imageUrl, 135)
            targetHeight in 0..180 -> addHeightSuffix(imageUrl, 180)
            targetHeight in 0..360 -> addHeightSuffix(imageUrl, 360)
            targetHeight in 0..640 -> addHeightSuffix(imageUrl, 640)
            else -> imageUrl
        }
    }
}
