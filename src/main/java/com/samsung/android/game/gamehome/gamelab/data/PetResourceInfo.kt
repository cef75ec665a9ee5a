/*
 * Builds a path under the app's files directory that encodes a resource file name, its color
 * scheme and the worn items.
 */
package com.samsung.android.game.gamehome.gamelab.data

import android.content.Context
import java.io.File

data class PetResourceInfo(val fileName: String, val colorScheme: Int = 0, val items: List<PetItems>? = null) {
    private val divider = '_'
    fun generateFullPath(context: Context): String {
        val builder = StringBuilder(context.filesDir.absolutePath).apply { append(File.separator).append(fileName).append(divider).append(colorScheme) }
        // Sorting by enum declaration order makes the path independent of list order. For example,
        // items [HELMET, SWORD] with colorScheme 2 give <files>/name_2_SWORD_<hash>_HELMET_<hash>,
        // and null items add nothing.
        items?.sorted()?.forEach { item -> builder.append(divider).append(item).append(divider).append(item.hash) }
        return builder.toString()
    }

    companion object {
        fun create(emotion: Emotion, lvl: Int, colorScheme: Int, items: List<PetItems>): PetResourceInfo {
            return PetResourceInfo(emotion.getResourceFullPath(lvl), colorScheme, items)
        }
    }
}
