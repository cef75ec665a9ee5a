/*
 * Forwards each value downstream after a transform fixed by mode, using count as a limit: modes 0
 * and 1 pass lists to O0 unless count is -1, mode 1 first keeping itemType 10 items as recent
 * models ordered by N0, and other modes call c_2.
 */
package app.games.list

import app.game.model.GameItemSubRecent
import app.gametype.toRecentModelFromResponse
import app.sort.SortKeySelector
import app.common2.f
import iy.N0
import iy.O0
import kotlinx.coroutines.flow.FlowCollector
import app.paging.c_2
import app.paging.u0_2

class TransformingCollector private constructor(
    private val downstream: FlowCollector<Any?>,
    private val count: Int,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Two-argument callers get mode 2, which falls to the else branch.
     */
    constructor(downstream: FlowCollector<Any?>, count: Int) : this(downstream, count, 2)

    // source is not used
    constructor(downstream: FlowCollector<Any?>, source: Any?, count: Int, mode: Int) : this(downstream, count, mode)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val list = value as List<*>
                // -1 means no limit
                downstream.emit(if (-1 != count) O0(list, count) else list)
            }
            1 -> {
                val result = (value as List<GameItemSubRecent>)
                    .filter { it.itemType == 10 }
                    .map { it.toRecentModelFromResponse() }
                val sorted = N0(f(SortKeySelector(15), SortKeySelector(16)), result)
                // For count 5, O0(sorted, 5) is emitted, and for -1, sorted itself.
                downstream.emit(if (-1 != count) O0(sorted, count) else sorted)
            }
            else -> downstream.emit(c_2(count, value as u0_2))
        }
    }
}
