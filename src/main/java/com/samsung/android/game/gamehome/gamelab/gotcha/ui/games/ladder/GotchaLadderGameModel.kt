/*
 * Models a ladder-lottery grid and computes which start line reaches which end line. The grid has
 * 9 columns: even rows are player lines and odd rows hold rungs. initGrid builds it, then generate
 * places random rungs, walks each player along the ladder to tag an end cell, and turns those tags
 * into connections. Only playerCount is parcelled, so a restored model has the initial grid and no
 * connections until generate runs.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.ui.games.ladder

import android.os.Parcel
import android.os.Parcelable

import kotlin.math.max
import kotlin.random.Random

@Suppress("KotlinConstantConditions")
class GotchaLadderGameModel : Parcelable {
    companion object {
        /**
         * Evaluates to 5, the top of each row's random rung target in addPaths.
         */
        private val MIN_PLAYERS = max(5, 1)

        @JvmField
        val CREATOR = GotchaLadderGameModelCreator()

        class GotchaLadderGameModelCreator : Parcelable.Creator<GotchaLadderGameModel> {
            override fun createFromParcel(parcel: Parcel): GotchaLadderGameModel {
                return GotchaLadderGameModel(parcel)
            }

            override fun newArray(size: Int) = arrayOfNulls<GotchaLadderGameModel>(size)
        }

        /**
         * Rejects a column that already has a rung two rows up or down, on the neighbouring rung
         * row, so rungs never stack in one column; a rung at row 1, column 4 blocks row 3, column
         * 4.
         */
        private fun canPlaceRung(model: GotchaLadderGameModel, row: Int, column: Int): Boolean {
            if ((column < 0) || (column > 8)) return false
            val rungs = model.rungs
            if ((row < 0) || (row > rungs.size)) return false
            if ((row - 2) >= 0 && rungs[row - 2][column] == 2) return false
            if ((row + 2) < rungs.size && rungs[row + 2][column] == 2) return false
            return true
        }
    }

    private var rungs: Array<IntArray> = emptyArray()
    val connections = mutableListOf<Pair<Int, Int>>()
    val playerCount: Int

    constructor(playerCount: Int) {
        this.playerCount = playerCount
        initGrid()
    }

    constructor(parcel: Parcel) : this(parcel.readInt())

    val rowCount get() = rungs.size
    fun isRung(row: Int, column: Int) = rungs[row][column] == 2

    /**
     * Matches each start's mark (start value modulo 100) to the end whose value modulo 1000 equals
     * it; a labeled end is 1000 plus the mark. Unlabeled ends, which hold 1000, match mark 0.
     */
    private fun findEndpointPairs(): List<Pair<Int, Int>> {
        val res = mutableListOf<Pair<Int, Int>>()
        for (row in 0 until rowCount step 2) {
            val mark = rungs[row][0] % 100
            for (row2 in 0 until rowCount step 2) {
                if (mark == rungs[row2][8] % 1000) {
                    res.add(row to row2)
                    break
                }
            }
        }
        return res
    }

    private fun rebuildConnections() {
        val needConnections = mutableListOf<Pair<Int, Int>>()
        // Halving turns even rows into player indexes: rows (4, 2) become (2, 1).
        findEndpointPairs().forEach { (a, b) -> needConnections.add(a / 2 to b / 2) }
        connections.clear()
        connections.addAll(needConnections)
    }

    /**
     * Each walk starts at column 0, climbs a rung above if one exists, else descends one below,
     * never straight back, then steps right. Column 8 of an even row is never 1, so the walk stops
     * there and tags that cell with 1000 plus the mark.
     */
    private fun labelEndpoints() {
        for (row0 in rungs.indices step 2) {
            val mark = rungs[row0][0] % 100
            var currentRow = row0
            var currentCol = 0
            var prevRow = -1
            var prevCol = -1
            while (true) {
                if (((currentRow - 2) != prevRow) && ((currentRow - 2) >= 0) && (rungs[currentRow - 1][currentCol] == 2)) {
                    prevRow = currentRow
                    currentRow -= 2
                    continue
                }
                if (((currentRow + 2) != prevRow) && ((currentRow + 2) < rungs.size) && (rungs[currentRow + 1][currentCol] == 2)) {
                    prevRow = currentRow
                    currentRow += 2
                    continue
                }
                currentCol++
                if (currentCol == prevCol) break
                prevRow = -1
                if (currentCol >= rungs[currentRow].size || rungs[currentRow][currentCol] != 1) break
                prevCol = currentCol - 1
            }
            rungs[currentRow][currentCol] = 1000 + mark
        }
        logStep("")
    }

    private fun addPaths() {
        rungs.forEach { row ->
            val lastColumn = row.size - 1
            if (lastColumn < 0) return@forEach
            for (column in 0..lastColumn) {
                // Clears earlier rungs, including the full rung rows that initGrid leaves.
                if (row[column] == 2) row[column] = 0
            }
        }

        for (row in 1 until rungs.size step 2) {  // add min vertical paths
            var minCount = 1
            while (minCount > 0) {
                // Picks columns 1 to 7. Rows fill top-down with row+2 still empty, so at most one
                // column is blocked and the loop ends.
                val column = Random.nextInt(7) + 1
                if ((rungs[row][column] != 2) && canPlaceRung(this, row, column)) {
                    rungs[row][column] = 2
                    minCount--
                }
            }
        }
        logStep("add min vertical path")

        for (row in 1 until rungs.size step 2) {  // add additional vertical paths
            // A draw of 0 to 5 minus the one existing rung, so a draw of 4 asks for 3 more; only
            // 14 tries are made, so fewer may land.
            var minCount = Random.nextInt(MIN_PLAYERS + 1) - rungs[row].count { it == 2 }
            var attempt = 14
            while (minCount > 0) {
                if (attempt <= 0) break
                attempt--
                val column = Random.nextInt(7) + 1
                if ((rungs[row][column] != 2) && canPlaceRung(this, row, column)) {
                    rungs[row][column] = 2
                    minCount--
                }
            }
        }
        logStep("add additional vertical path")
    }

    fun generate() {
        // Order matters: labels need the final rungs, and connections need the labels.
        addPaths()
        labelEndpoints()
        rebuildConnections()
    }

    fun initGrid() {
        val rowCount = playerCount * 2 - 1
        rungs = Array(rowCount) { IntArray(9) { 0 } }
        var startMark = 0
        // Even rows are player lines (start 100 + index, end 1000, path 1); odd rows hold rungs (2).
        rungs.forEachIndexed { anIndex, ints ->
            ints.forEachIndexed { elemIndex, _ ->
                if (anIndex % 2 == 0) {
                    when (elemIndex) {
                        0 -> ints[elemIndex] = 100 + startMark++
                        8 -> ints[elemIndex] = 1000
                        else -> ints[elemIndex] = 1
                    }
                } else {
                    if ((elemIndex == 0) || (elemIndex == 8)) return@forEachIndexed
                    ints[elemIndex] = 2
                }
            }
        }
        logStep("")
    }

    private fun logStep(str: String) {
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(playerCount)
    }
}
