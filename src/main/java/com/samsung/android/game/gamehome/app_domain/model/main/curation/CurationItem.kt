/*
 * Models one curated entry as exactly one of three shapes: a video, a category, or a game with its
 * thumbnail URL and utmInfo string. Each variant writes its own equals, hashCode and toString over
 * its constructor values. As with a data class, two instances with equal contents compare equal
 * and hash alike.
 */
package com.samsung.android.game.gamehome.app_domain.model.main.curation

import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo
import com.samsung.android.game.gamehome.app_domain.model.main.MainCategoryInfo
import com.samsung.android.game.gamehome.app_domain.model.main.MainVideoInfo

/**
 * Because the class is sealed, a when over CurationItem can cover Video, Category and Game without
 * an else branch.
 */
sealed class CurationItem {

    class Video(val videoInfo: MainVideoInfo) : CurationItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Video is final, so this is-check admits only another Video; a Category or Game
            // holding an equal payload never equals it.
            if (other !is Video) return false
            return videoInfo == other.videoInfo
        }

        override fun hashCode(): Int {
            return videoInfo.hashCode()
        }

        override fun toString(): String {
            return "Video(videoInfo=$videoInfo)"
        }
    }

    class Category(val categoryInfo: MainCategoryInfo) : CurationItem() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Category) return false
            return categoryInfo == other.categoryInfo
        }

        override fun hashCode(): Int {
            return categoryInfo.hashCode()
        }

        override fun toString(): String {
            return "Category(categoryInfo=$categoryInfo)"
        }
    }

    class Game(val gameInfo: GameInfo, val thumbnailUrl: String, val utmInfo: String) : CurationItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Game) return false

            if (gameInfo != other.gameInfo) return false
            if (thumbnailUrl != other.thumbnailUrl) return false
            if (utmInfo != other.utmInfo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = gameInfo.hashCode()
            // Part hashes are combined in the same order equals checks them. For part hashes 1, 2
            // and 3, the result is 31*1+2 = 33, then 31*33+3 = 1026. Int overflow wraps silently.
            result = 31 * result + thumbnailUrl.hashCode()
            result = 31 * result + utmInfo.hashCode()
            return result
        }

        override fun toString(): String {
            return "Game(gameInfo=$gameInfo, thumbnailUrl=$thumbnailUrl, utmInfo=$utmInfo)"
        }
    }
}
