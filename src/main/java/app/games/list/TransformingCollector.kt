package app.games.list

import app.game.model.GameItemSubRecent
import app.gametype.toRecentModelFromResponse
import app.sort.SortKeySelector
import app.common2.f
import iy.N0
import iy.O0
import jz.f_2
import app.paging.c_2
import app.paging.u0_2

class TransformingCollector private constructor(
    private val downstream: f_2<Any?>,
    private val count: Int,
    private val mode: Int
) : f_2<Any?> {

    /**
     * The two-argument form selects mode 2, the fallback branch.
     */
    constructor(downstream: f_2<Any?>, count: Int) : this(downstream, count, 2)

    // source is not used
    constructor(downstream: f_2<Any?>, source: Any?, count: Int, mode: Int) : this(downstream, count, mode)

    @Suppress("UNCHECKED_CAST")
    override suspend fun a(value: Any?) {
        when (mode) {
            0 -> {
                // The value must be a List, or the cast throws ClassCastException.
                val list = value as List<*>
                // -1 means no limit
                downstream.a(if (-1 != count) O0(list, count) else list)
            }
            1 -> {
                // Only items with itemType 10 become recent models, so count is applied after
                // filtering and sorting.
                val result = (value as List<GameItemSubRecent>)
                    .filter { it.itemType == 10 }
                    .map { it.toRecentModelFromResponse() }
                val sorted = N0(f(SortKeySelector(15), SortKeySelector(16)), result)
                downstream.a(if (-1 != count) O0(sorted, count) else sorted)
            }
            else -> downstream.a(c_2(count, value as u0_2))
        }
    }
}
