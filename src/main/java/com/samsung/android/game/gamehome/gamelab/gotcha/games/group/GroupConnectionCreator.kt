/*
 * Builds the lines that join finger views sharing a group colour, and shifts whole colour groups
 * sideways when their lines would overlap. create() lays every view out in a two-column grid and
 * walks each colour's cells into link pairs. From those pairs it picks an offset per colour,
 * passes each offset to the ViewUpdater, and then turns the pairs into ConnectionData. The grid's
 * visit flags are used up by the walk, so a new grid is built on each call, while
 * appliedOffsetIndexes keeps its values across calls.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.group

import com.samsung.android.game.gamehome.gamelab.gotcha.games.FingerFeedbackView
import com.samsung.android.game.gamehome.gamelab.gotcha.games.LabeledUserView
import com.samsung.android.game.gamehome.log.logger.GLog
import kotlin.math.max

/**
 * groups[i] is coloured by groupColor[i], so groups needs at least as many entries as groupColor;
 * any extra groups are ignored.
 */
class GroupConnectionCreator(
    val allViews: List<LabeledUserView>,
    val groups: List<List<FingerFeedbackView>>,
    val groupColor: List<Int>,
    val avoidIntersectionOffset: Float,
    val updater: ViewUpdater
) {
    class GroupConnectionResults(val connectionData: List<ConnectionData>, val offsets: Map<FingerFeedbackView, Float>)

    interface ViewUpdater {
        /**
         * Called once for each view of a colour that received an offset, before any connection
         * data is read from the views.
         */
        fun updateView(view: FingerFeedbackView, offset: Float)
    }

    /**
     * Grid cell for one view: index and row are both the view's position in allViews. visit marks
     * cells already taken by the link walk and is part of data-class equality.
     */
    private data class Info(val index: Int, val row: Int, val column: Int, val color: Int, var visit: Boolean = false)

    /**
     * processIntersectionOffset addresses columns 0 and 1 directly, and findConnection uses a
     * literal % 2, so changing this value alone would not change the layout logic.
     */
    private val columnCount = 2
    /**
     * Order in which offsets are tried per column: none first, then alternating sides with growing
     * distance.
     */
    private val ratioOffsetTable =
        arrayOf(0f, 2f, -2f, 1f, -1f, 3f, -3f, 4f, -4f)
    /**
     * With avoidIntersectionOffset = 10 this gives 0, 20, -20, 10, -10, 30, -30, 40, -40.
     */
    private val offsetTable = Array(ratioOffsetTable.size) { avoidIntersectionOffset * ratioOffsetTable[it] }
    /**
     * Next offsetTable index for each column; it is kept across create() calls, so later groups
     * move further out.
     */
    private val appliedOffsetIndexes = Array(columnCount) { 0 }

    private fun getViewLayout(): Array<Array<Info?>> {
        // One row per view and two columns; each row holds at most one cell, and views belonging
        // to no group leave their row empty.
        val viewLayout = Array(allViews.size) { Array<Info?>(columnCount) { null } }
        groupColor.forEachIndexed { i, color ->
            groups[i].forEach {
                // Every grouped view must be present in allViews, otherwise the index is -1 and
                // the array access fails.
                val index = allViews.indexOf(it)
                // Even positions go to column 0 and odd positions to column 1, so views two apart
                // share a column.
                val column = index % columnCount
                viewLayout[index][column] = Info(index, index, column, color)
            }
        }
        return viewLayout
    }

    fun create(): GroupConnectionResults {
        val connectionDataList = mutableListOf<ConnectionData>()
        val offsets = mutableMapOf<FingerFeedbackView, Float>()
        val viewLayout = getViewLayout()
        printLayout(viewLayout)
        val linkPairs = getLinkPairs(viewLayout)
        // Offsets are applied through the updater before getConnectionDataList, so line endpoints
        // are read after any change the updater makes.
        processIntersectionOffset(viewLayout, linkPairs).forEach {
            updater.updateView(it.first, it.second)
            offsets[it.first] = it.second
        }
        connectionDataList.addAll(getConnectionDataList(linkPairs))
        return GroupConnectionResults(connectionDataList, offsets)
    }

    private fun verifyAppliedOffsetIndexes() {
        val last = offsetTable.lastIndex
        appliedOffsetIndexes.indices.forEach {
            // Wraps a column back to the zero offset once it has run past the nine table entries.
            if (appliedOffsetIndexes[it] > last) {
                appliedOffsetIndexes[it] = 0
            }
        }
    }

    private fun isIntersected(pair: Pair<Info, Info>, linkPairs: List<Pair<Info, Info>>): Boolean =
        if (pair.first.column == pair.second.column) {
            // Only same-column links can cross; a link counts as intersected when another link in
            // that column has an overlapping row span.
            linkPairs.firstOrNull { it != pair && it.first.column == it.second.column &&
                    it.first.column == pair.first.column &&
                    insideRange(pair.first.row, pair.second.row, it.first.row, it.second.row) } != null
        } else false

    private fun processIntersectionOffset(layout: Array<Array<Info?>>, linkPairs: List<Pair<Info, Info>>): List<Pair<FingerFeedbackView, Float>> {
        // A colour's links are keyed by the colour of their first endpoint; one offset is chosen
        // per colour.
        val groups = linkPairs.groupBy { it.first.color }
        val offsets = mutableListOf<Pair<FingerFeedbackView, Float>>()
        groups.onEach { (color, pairs) ->
            val intersectCount = Array(columnCount){0}
            pairs.forEach {
                if (isIntersected(it, linkPairs)){
                    intersectCount[it.first.column]++
                }
            }
            // Example: indexes [0,0] and a colour crossing only in column 0 gives offset 0 and
            // indexes [1,0].
            if (intersectCount[0] > 0 && intersectCount[1] <= 0) {
                val offset = offsetTable[appliedOffsetIndexes[0]]
                appliedOffsetIndexes[0]++
                verifyAppliedOffsetIndexes()
                offsets.addAll(getOffsetsPair(layout, color, offset))
            } else if (intersectCount[0] <= 0 && intersectCount[1] > 0) {
                val offset = offsetTable[appliedOffsetIndexes[1]]
                appliedOffsetIndexes[1]++
                verifyAppliedOffsetIndexes()
                offsets.addAll(getOffsetsPair(layout, color, offset))
            }else if(intersectCount[0] > 0 && intersectCount[1] > 0){
                // Crossings in both columns take the further of the two indexes and advance both
                // past it. From [1,0] this gives offsetTable[1] and indexes [2,2]. A colour with
                // no crossings gets no entry at all.
                val offsetIndex = max(appliedOffsetIndexes[0], appliedOffsetIndexes[1])
                val offset = offsetTable[offsetIndex]
                appliedOffsetIndexes[0] = offsetIndex+1
                appliedOffsetIndexes[1] = offsetIndex+1
                verifyAppliedOffsetIndexes()
                offsets.addAll(getOffsetsPair(layout, color, offset))
            }
        }
        return offsets
    }

    private fun getOffsetsPair(layout: Array<Array<Info?>>, color: Int, offset: Float): List<Pair<FingerFeedbackView, Float>> {
        val result = mutableListOf<Pair<FingerFeedbackView, Float>>()
        layout.forEach { i ->
            i.forEach { info ->
                if (info != null && info.color == color) {
                    // Every view of the colour gets the same offset; views in allViews must be
                    // FingerFeedbackView instances for this cast.
                    result.add(Pair(allViews[info.index] as FingerFeedbackView, offset))
                }
            }
        }
        return result
    }

    private fun printLayout(layout: Array<Array<Info?>>) {
        // Logs one line per grid row, with null for an empty cell.
        layout.forEach { column ->
            val builder = StringBuilder()
            column.forEach { info: Info? ->
                builder.append(info)
                builder.append(' ')
            }
            GLog.d(builder.toString())
        }
    }

    private fun getConnectionDataList(pairs: List<Pair<Info, Info>>): List<ConnectionData> {
        val connectionDataList = mutableListOf<ConnectionData>()
        pairs.forEach {
            // The line is drawn from the pair's first view to its second, in the first endpoint's
            // colour.
            val v1 = allViews[it.first.index]
            val v2 = allViews[it.second.index]
            connectionDataList.add(
                createConnectionData(
                    v1 as FingerFeedbackView,
                    v2 as FingerFeedbackView,
                    it.first.color
                )
            )
        }
        return connectionDataList
    }

    private fun getLinkPairs(layout: Array<Array<Info?>>): List<Pair<Info, Info>> {
        val connectPair = mutableListOf<Pair<Info, Info>>()
        // Each cell becomes a walk start in turn. If the scan ends before every cell is visited,
        // the pairs found so far are dropped and an empty list is returned.
        for (row in layout.indices) {
            for (column in layout[row].indices) {
                var prev: Info? = null
                // A start cell that is already visited finds no partner and falls through to
                // break, so the scan moves on to the next cell.
                val start = layout[row][column] ?: continue
                var item = start
                while (true) {
                    var connect = findConnection(layout, item)
                    GLog.d("for $item find $connect")
                    // The walk has stalled. Example: for four same-colour views 0 to 3, the links
                    // 0-1, 1-2 and 2-3 are added first, then view 3 finds nothing.
                    if (item == connect) {
                        // This check sees the stalled item still unvisited, so it succeeds only if
                        // that item was visited before.
                        if (isConnected(layout)) {
                            GLog.d("ALL are connected")
                            return connectPair
                        }
                        GLog.w("can't find? $start ::: next ::: $item")
                        item.visit = true
                        var conn = item
                        if (prev != null) {
                            // Retries from the previous item, which may still reach an unvisited
                            // neighbour and so branch the chain.
                            conn = findConnection(layout, prev)
                            GLog.e("can't find? try ::: $conn")
                            if (prev != conn) {
                                connectPair.add(Pair(prev, conn))
                            } else {
                                conn = item
                            }
                        }
                        if (conn == item) {
                            GLog.w("need to connect nearest point")
                            printLayout(layout)
                            // Falls back to any unvisited cell of the same colour, however far
                            // away.
                            val nearest = forceConnect(layout, conn)
                            if (nearest != null && nearest != conn) {
                                connectPair.add(Pair(conn, nearest))
                                item = nearest
                                continue
                            } else {
                                if (isConnected(layout)) {
                                    GLog.d("ALL are connected")
                                    return connectPair
                                }
                                GLog.e("can't connect $conn to other points")
                                // The colour is exhausted while other colours remain, so the scan
                                // moves on to the next start cell.
                                break
                            }
                        }
                        // continue the walk from the point reached via the previous one
                        connect = conn
                    } else {
                        item.visit = true
                        // Marks the item as taken before moving on, so findConnection never links
                        // back to it.
                        connectPair.add(Pair(item, connect))
                        prev = item
                    }
                    item = connect
                }
            }
        }
        return listOf()
    }

    private fun forceConnect(layout: Array<Array<Info?>>, from: Info): Info? {
        for (row in layout.indices) {
            for (column in layout[row].indices) {
                val connect = layout[row][column]
                // Returns the first unvisited same-colour cell in row-major order.
                if (connect?.visit == false && connect != from) {
                    if (connect.color == from.color)
                        return connect
                }
            }
        }
        return null
    }

    private fun isConnected(layout: Array<Array<Info?>>): Boolean {
        layout.forEach { row ->
            row.forEach {
                // Empty cells are skipped; any unvisited cell means the walk is not finished.
                if (it?.visit == false) {
                    return false
                }
            }
        }
        return true
    }

    private fun findConnection(layout: Array<Array<Info?>>, info: Info): Info {
        // Prefers the opposite column, scanning from the top row, so the partner chosen is the
        // lowest-indexed one there rather than the closest.
        val column = (info.column + 1) % 2
        for (row in layout.indices) {
            layout[row][column]?.let { anotherOne ->
                if (anotherOne.visit == false && anotherOne.color == info.color) {
                    return anotherOne
                }
            }
            // A same-column partner is taken only exactly two rows away, which means the next or
            // previous view of the same parity. Rows are checked in order, so an earlier match in
            // the opposite column wins.
            if (row == info.row + 2 || row == info.row - 2) {
                layout[row][info.column]?.let { sameColumnAnotherOne ->
                    if (sameColumnAnotherOne.visit == false && sameColumnAnotherOne.color == info.color) {
                        return sameColumnAnotherOne
                    }
                }
            }
        }
        // Returning the input itself signals that no partner was found.
        return info
    }

    private fun createConnectionData(v1: FingerFeedbackView, v2: FingerFeedbackView, color: Int): ConnectionData {
        val startX: Float
        val startY: Float
        val lineStrokeWidth: Float
        val lineStrokeSpaceWidth: Float
        val dotRadius: Float
        val endX: Float
        val endY: Float
        startX = getCPositionX(v1)
        startY = getCPositionY(v1)
        // Stroke, gap and dot sizes are all taken from the first view; the second view only
        // supplies the end point.
        dotRadius = v1.circleBackgroundRadius
        lineStrokeWidth = v1.mDotRadius
        lineStrokeSpaceWidth = v1.mDotsMargin
        endX = getCPositionX(v2)
        endY = getCPositionY(v2)
        return ConnectionData(
            color,
            startX,
            startY,
            endX,
            endY,
            lineStrokeWidth,
            lineStrokeSpaceWidth,
            dotRadius
        )
    }

    /**
     * Adds the view's translation to its circle centre, so the result depends on the view's
     * current translation.
     */
    private fun getCPositionX(view: FingerFeedbackView): Float =
        view.translationX + view.circleCenterX

    private fun getCPositionY(view: FingerFeedbackView): Float =
        view.translationY + view.circleCenterY

    /**
     * True when either range contains an endpoint of the other. For example, rows 0..4 and 2..6
     * overlap because 2 lies in 0..4. The check assumes each from value is not greater than its to
     * value.
     */
    private fun insideRange(from1: Int, to1: Int, from2: Int, to2: Int): Boolean =
        (from1 <= from2 && to1 >= from2) ||
                (from1 <= to2 && to1 >= to2) ||
                (from2 <= from1 && to2 >= from1) ||
                (from2 <= to1 && to2 >= to1)
}
