/*
 * Builds a plain-text report of game items that are not removed. Items are sorted by most recent
 * last play time, with ties broken by larger total play time. The first ten become an aligned
 * table under a header, and the rest are packed five to a row. Every header and row is preceded by
 * the caller's prefix, and nothing else separates them.
 */
package com.samsung.android.game.gamehome.provider.gameitem

import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.util.TimeFormatter
import com.samsung.android.game.gamehome.utility.DisplayUtils

object GameItemFormatter {


    /**
     * Always yields exactly 40 characters: short names are space-padded and long ones cut.
     */
    private fun padName(name: String): String {
        return if (name.length <= 40)
            name.padEnd(40)
        else
            name.substring(0, 40)
    }

    private fun formatShortName(name: String): String = name.take(16).padStart(16)

    private fun formatPlayTime(totalPlayTime: Long, playTimeWidth: Int): String =
        TimeFormatter.formatDuration(totalPlayTime).padStart(playTimeWidth)

    /**
     * The single %2d is filled with itemType, e.g. type 3 gives " 3" between the 16-character name
     * and the play time.
     */
    private fun formatRow(playTimeWidth: Int, item: GameItem): String {
        return (formatShortName(item.packageName) + " %2d " + formatPlayTime(
            item.totalPlayTime,
            playTimeWidth,
        )).format(item.itemType)
    }

    fun buildReport(prefix: String, gameItemList: List<GameItem>): String {

        val sb = StringBuilder()
        val notRemovedItemList = gameItemList.filter { it.isNotRemoved() }
        val playTimeWidth = maxPlayTimeLength(notRemovedItemList)
        val comparator = LastPlayTimeComparator()
        val sorteditemList = notRemovedItemList.sortedWith(PlayTimeTieBreakComparator(comparator))

        val headList = sorteditemList.take(10)
        val tailList = sorteditemList.drop(10)

        if (headList.isNotEmpty()) {

            // Widths never drop below 6 for type, or below 13 for play time, the length of
            // "totalPlayTime".
            val typeWidth = headList.maxOf { it.itemType.toString().length }.coerceAtLeast(6)
            val totalPlayTimeWidth = playTimeWidth.coerceAtLeast(13).coerceAtLeast(12)

            sb.append(prefix)
            sb.append(
                listOf(
                    "packageName".padEnd(40),
                    "type".padEnd(typeWidth),
                    "totalPlayTime".padEnd(totalPlayTimeWidth),
                    "lastPlayTime".padEnd(19),
                    "addedTime".padEnd(19),
                ).joinToString(" | "),
            )

            headList.forEach { item ->
                sb.append(prefix)
                sb.append(
                    listOf(
                        padName(item.packageName),
                        item.itemType.toString().padStart(typeWidth),
                        formatPlayTime(item.totalPlayTime, totalPlayTimeWidth).padStart(
                            totalPlayTimeWidth,
                        ),
                        DisplayUtils.formatDateTime(item.lastPlayTime).padEnd(19),
                        DisplayUtils.formatDateTime(item.addedTime).padEnd(19),
                    ).joinToString(" | "),
                )
            }

        }

        // E.g. 12 leftover items give rows of 5, 5 and 2, with items joined by " / ".
        tailList.chunked(5) { chunk ->
            chunk.joinToString(" / ") { formatRow(playTimeWidth, it) }
        }.forEach { row ->
            sb.append(prefix)
            sb.append(row)
        }
        return sb.toString()
    }

    /**
     * Formatted length of the largest total play time, or 7 when no item is left.
     */
    private fun maxPlayTimeLength(notRemovedItemList: List<GameItem>): Int {
        return notRemovedItemList.maxByOrNull { it.totalPlayTime }?.let {
            TimeFormatter.formatDuration(it.totalPlayTime).length
        } ?: 7
    }

    class PlayTimeTieBreakComparator(private val comparator: Comparator<GameItem>) :
        Comparator<GameItem> {
        /**
         * Only ties fall back to totalPlayTime, compared in reverse so larger totals come first.
         */
        override fun compare(o1: GameItem?, o2: GameItem?): Int {
            return comparator.compare(o1, o2).takeIf { it != 0 }
                ?: compareValues(o2?.totalPlayTime, o1?.totalPlayTime)
        }

    }

    class LastPlayTimeComparator : Comparator<GameItem> {
        override fun compare(o1: GameItem?, o2: GameItem?): Int {
            // Swapped arguments sort newest first; compareValues ranks null lowest, so a null item
            // sorts last.
            return compareValues(o2?.lastPlayTime, o1?.lastPlayTime)
        }

    }
}
