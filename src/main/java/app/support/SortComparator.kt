/*
 * Orders pairs of values by a rule chosen by mode; each mode casts both arguments to the type it
 * expects and compares one field or key. Arguments of the wrong type throw ClassCastException.
 * Swapping the arguments (modes 7, 10, 14, 24, 27, 28) or negating the key (mode 19) gives
 * descending order. Where compareValues is used with arguments in their normal order, a null key
 * sorts first. Every mode from 0 to 28 has a branch, and the UsageEntry comparison at the end
 * handles any other value.
 */
package app.support

import android.view.View
import androidx.core.view.ViewCompat
import apps.AppEntry
import campaign.CampaignDetail
import campaign.CampaignItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.secret.model.game.GameCharacterInfo
import games.GameEntry
import history.HistoryEntry
import listing.ListEntry
import ordering.DisplayOrder
import queue.QueuedItem
import records.RecordEntry
import records.RecordGroup
import scoring.ScoredItem
import section.SectionEntry
import stats.StatEntry
import usage.UsageEntry
import java.util.Comparator

class SortComparator(@JvmField val mode: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Any?, second: Any?): Int {
        when (mode) {
            2 -> {
                val task = first as androidx.recyclerview.widget.h0_2
                val other = second as androidx.recyclerview.widget.h0_2
                val view = task.d
                // True only when exactly one side has a null d; the item whose d is non-null sorts
                // first.
                if ((view == null) != (other.d == null)) {
                    if (view != null) {
                        return -1
                    }
                    return 1
                }

                val flag = task.a
                if (flag == other.a) {
                    // Among items with equal a, a larger b sorts first: b of 5 against 3 gives 3 -
                    // 5 = -2, so the first item comes first; ties then fall back to ascending c.
                    val diff = other.b - task.b
                    if (diff != 0) {
                        return diff
                    }
                    return task.c - other.c
                }
                // When a differs, the item whose a is true sorts first.
                if (flag) {
                    return -1
                }
                return 1
            }
            11 -> {
                val item = first as ScoredItem
                // Sorts by descending score, with the difference scaled by 100000 and truncated:
                // 0.5 against 0.3 gives -20000, so 0.5 comes first, and scores closer than 0.00001
                // count as equal.
                return (((second as ScoredItem).score - item.score) * 100000.0f).toInt()
            }
            7 -> {
                // Both sides are negated and swapped, which leaves the order ascending by enabled,
                // so disabled entries sort before enabled ones.
                return compareValues(!(second as AppEntry).enabled, !(first as AppEntry).enabled)
            }
            5 -> {
                // Modes 5 and 26 use natural order and throw if the first argument is not
                // Comparable.
                return (first as Comparable<Any?>).compareTo(second as Comparable<*>)
            }
            6 -> {
                return compareValues((first as Pair<*, *>).first as Float?, (second as Pair<*, *>).first as Float?)
            }
            0 -> {
                return compareValues((first as ListEntry).sortKey(), (second as ListEntry).sortKey())
            }
            10 -> {
                // Most recently linked characters sort first.
                return compareValues((second as GameCharacterInfo).linkedAtMillis, (first as GameCharacterInfo).linkedAtMillis)
            }
            28 -> {
                // Sorts by the pair's first string in descending order, so null keys go last.
                return compareValues((second as Pair<*, *>).first as String?, (first as Pair<*, *>).first as String?)
            }
            1 -> {
                return (first as androidx.recyclerview.widget.w_2).a - (second as androidx.recyclerview.widget.w_2).a
            }
            20 -> {
                return compareValues((first as DynamicCardInfo).postStartDate, (second as DynamicCardInfo).postStartDate)
            }
            21 -> {
                return compareValues((first as CampaignItem).sortKey, (second as CampaignItem).sortKey)
            }
            26 -> {
                return (first as Comparable<Any?>).compareTo(second as Comparable<*>)
            }
            12 -> {
                return compareValues((first as HistoryEntry).sortKey, (second as HistoryEntry).sortKey)
            }
            15 -> {
                // Modes 15 and 16 are identical: map entries in ascending order of their Int key.
                return compareValues((first as Map.Entry<*, *>).key as Int?, (second as Map.Entry<*, *>).key as Int?)
            }
            16 -> {
                return compareValues((first as Map.Entry<*, *>).key as Int?, (second as Map.Entry<*, *>).key as Int?)
            }
            27 -> {
                return compareValues((second as GameEntry).sortKey(), (first as GameEntry).sortKey())
            }
            18 -> {
                return compareValues((first as RecordGroup).sortKey, (second as RecordGroup).sortKey)
            }
            19 -> {
                // Negating rank puts higher ranks first: ranks 3 and 7 become -3 and -7, so the
                // entry with rank 7 comes first.
                return compareValues(-(first as GameEntry).rank(), -(second as GameEntry).rank())
            }
            9 -> {
                // Compares only the first element, so an empty array throws an index exception.
                return (first as IntArray)[0] - (second as IntArray)[0]
            }
            22 -> {
                return compareValues((first as CampaignDetail).sortKey, (second as CampaignDetail).sortKey)
            }
            17 -> {
                return compareValues((first as RecordEntry).sortKey, (second as RecordEntry).sortKey)
            }
            4 -> {
                val other = second as String
                val value = first as String
                val order = DisplayOrder.order
                // indexOf gives -1 for a string missing from the order, so unlisted strings sort
                // ahead of every listed one.
                return order.indexOf(value) - order.indexOf(other)
            }
            23 -> {
                return compareValues((first as SectionEntry).sortKey, (second as SectionEntry).sortKey)
            }
            3 -> {
                // Shorter byte arrays sort first.
                return (first as ByteArray).size - (second as ByteArray).size
            }
            24 -> {
                // Sorts by descending value.
                return compareValues((second as StatEntry).value, (first as StatEntry).value)
            }
            25 -> {
                // Higher Z first.
                val view = first as View
                val otherView = second as View
                val z = ViewCompat.getZ(view)
                val otherZ = ViewCompat.getZ(otherView)
                if (z > otherZ) {
                    return -1
                }
                if (z < otherZ) {
                    return 1
                }
                // Equal Z returns 0, so a stable sort keeps such views in their incoming order.
                return 0
            }
            8 -> {
                val str = "com.samsung.android.calendar"
                // Since false sorts before true, entries whose package equals str move to the end
                // and the rest keep their relative order.
                return compareValues((first as AppEntry).packageName == str, (second as AppEntry).packageName == str)
            }
            13 -> {
                // Ascending by order.
                return (first as QueuedItem).order - (second as QueuedItem).order
            }
            14 -> {
                // Sorts by the pair's second value in descending order; because the arguments are
                // swapped, null values go last.
                return compareValues((second as Pair<*, *>).second as Comparable<*>?, (first as Pair<*, *>).second as Comparable<*>?)
            }
        }

        // Fallback for any mode outside 0 to 28, comparing UsageEntry sort keys in ascending
        // order.
        return compareValues((first as UsageEntry).sortKey(), (second as UsageEntry).sortKey())
    }

    companion object {
        /**
         * The shared default uses mode 4, the DisplayOrder position order for strings.
         */
        @JvmField
        val DEFAULT: SortComparator = SortComparator(4)
    }
}
