package com.samsung.android.game.gamehome.gamelab.gotcha.data.game.ladder

import com.samsung.android.game.gamehome.gamelab.gotcha.data.game.ImageLink
import java.io.File

/**
 * The ladder game's stored result images: a game's image files in link order, merging and
 * reordering the links, and applying the order to the saved files.
 */
interface LadderRepository {
    fun getImageFiles(gameId: Long): List<File>
    fun mergeLinks(files: List<File>, link: List<ImageLink>): List<ImageLink>
    fun reorderImages(gameId: Long, resultIndex: List<Int>): List<ImageLink>
    fun applyOrder(gameId: Long): Int
}
