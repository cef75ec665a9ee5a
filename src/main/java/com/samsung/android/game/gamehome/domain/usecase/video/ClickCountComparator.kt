/*
 * Orders videos by click count for sorting the recommended list.
 */
package com.samsung.android.game.gamehome.domain.usecase.video

import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo

internal class ClickCountComparator : Comparator<YoutubeVideo> {
    override fun compare(a: YoutubeVideo, b: YoutubeVideo): Int {
        // Ascending: lower click counts sort first.
        return compareValues(a.clickCount, b.clickCount)
    }
}
