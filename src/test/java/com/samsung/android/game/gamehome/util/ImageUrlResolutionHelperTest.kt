package com.samsung.android.game.gamehome.util

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The store's card images are asked for at the size that fits: the size suffix goes before the
 * file's extension, not into the host name.
 */
class ImageUrlResolutionHelperTest {

    @Test
    fun sizeSuffixGoesBeforeTheExtension() {
        val url = "https://img.samsungapps.com/content/game/cover.png"
        assertEquals(
            "https://img.samsungapps.com/content/game/cover_320_180.png",
            ImageUrlResolutionHelper.selectImageUrlForWidth(url, 300)
        )
        assertEquals(
            "https://img.samsungapps.com/content/game/cover_360_640.png",
            ImageUrlResolutionHelper.selectImageUrlForHeight(url, 300)
        )
    }
}
