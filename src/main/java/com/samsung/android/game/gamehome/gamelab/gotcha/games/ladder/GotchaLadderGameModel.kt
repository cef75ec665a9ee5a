/*
 * Models a ladder game as a grid that has one row per player and one row between each pair of
 * players. Even rows run from a player cell in column 0, through path cells, to a result cell in
 * column 8. Odd rows hold the rungs that join the player rows above and below them at a given
 * column. initGameMap builds the grid, and updateGameMap must then run to place random rungs,
 * trace each player through them and fill result with (player, result) index pairs. Player and
 * result cells store an id on top of a fixed offset, which is how a traced end is matched back to
 * its player, and only options survives parceling.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder

import android.os.Parcel
import android.os.Parcelable
import kotlin.random.Random

class GotchaLadderGameModel(
    val options: Int
) : Parcelable {
    /**
     * The grid has 2 × options − 1 rows and resultColumn + 1 = 9 columns; initGameMap shows what
     * each cell holds.
     */
    private var data: Array<IntArray> = emptyArray()

    private val resultList = mutableListOf<Pair<Int, Int>>()

    /**
     * Empty until updateGameMap runs; each pair is (player index, result index), both counted from
     * 0.
     */
    internal val result: List<Pair<Int, Int>>
        get() = resultList

    /**
     * For each player row, reads the player id and searches the result rows for the one whose mark
     * carries the same id, which gives raw row indices; for example, player id 1 in row 2 whose
     * trace ended in row 4 gives (2, 4).
     */
    private val resultInternalIndex: List<Pair<Int, Int>>
        get() {
            val resultListIn = mutableListOf<Pair<Int, Int>>()
            for (index in 0 until size step 2) {
                val result = data[index][playerColumn] % playerMark
                for (resultIndex in 0 until size step 2) {
                    if (result == data[resultIndex][resultColumn] % resultMark) {
                        resultListIn.add(Pair(index, resultIndex))
                        break
                    }
                }
            }
            return resultListIn
        }

    init {
        initGameMap()
    }

    constructor(parcel: Parcel) : this(parcel.readInt())

    internal val size: Int
        get() = data.size

    /**
     * y is a row and x a column, and the result is true for a rung. Right after initGameMap every
     * inner cell of an odd row is a rung, until updateGameMap replaces them with random ones.
     */
    internal fun hasPath(y: Int, x: Int): Boolean {
        return data[y][x] == verticalPath
    }

    internal fun initGameMap() {
        // For example, options = 3 gives 5 rows, with players in rows 0, 2 and 4 and rungs in rows
        // 1 and 3.
        val size = (2 * options) - 1
        data = Array(size) { IntArray(resultColumn + 1) }

        var id = 0
        data.forEachIndexed { indexRow, row ->
            row.forEachIndexed { indexColumn, value ->

                val isPlayerOrResultRow = indexRow % 2 == 0

                if (isPlayerOrResultRow) {
                    val isPlayer = indexColumn == playerColumn
                    if (isPlayer) {
                        // Player cells store 100 plus a running id, so rows 0, 2 and 4 get 100,
                        // 101 and 102, and the id is read back with % playerMark.
                        data[indexRow][indexColumn] = playerMark + id
                        id++
                    } else {
                        val isResult = indexColumn == resultColumn
                        if (isResult) {
                            // Result cells start at the bare mark, and setResultsToModel later
                            // adds the id of the player whose path ends there.
                            data[indexRow][indexColumn] = resultMark
                        } else {
                            data[indexRow][indexColumn] = horizontalPath
                        }
                    }
                } else {
                    // Odd rows get a rung in each of columns 1 to 7, while columns 0 and 8 stay
                    // emptyPath.
                    val isHorizontalPathRow = indexColumn != playerColumn && indexColumn != resultColumn
                    if (isHorizontalPathRow) {
                        data[indexRow][indexColumn] = verticalPath
                    }
                }
            }
        }
        printMap()
    }

    internal fun updateGameMap() {
        // The order matters: results are traced over the new rungs, and saveResult reads the marks
        // that the trace writes.
        invalidateModelVerticalPath()
        setResultsToModel()
        saveResult()
    }

    private fun saveResult() {
        val newResultList = mutableListOf<Pair<Int, Int>>()
        resultInternalIndex.forEach {
            // Halving turns grid rows into player and result positions, so (2, 4) becomes (1, 2).
            val pair = Pair(it.first / 2, it.second / 2)
            newResultList.add(pair)
        }
        resultList.clear()
        resultList.addAll(newResultList)
    }

    private fun invalidateModelVerticalPath() {

        // Every rung is cleared first, so each update builds a fresh ladder.
        data.forEachIndexed { _, row -> row.forEachIndexed { j, _ -> if (row[j] == verticalPath) row[j] = emptyPath } }

        // A column can take a rung only if the same column has no rung two rows above or below, so
        // no player row meets rungs on both sides at one column and the trace never has to choose
        // between them.
        val canAddVerticalPath: (rowIndex: Int, columnIndex: Int) -> Boolean = { rowIndex: Int, columnIndex: Int ->
            val isValidIndex = columnIndex in playerColumn..resultColumn && rowIndex in 0..data.size
            val checkLeftElement: Boolean
            val checkRightElement: Boolean
            if (isValidIndex) {
                checkLeftElement = rowIndex - 2 < 0 || data[rowIndex - 2][columnIndex] != verticalPath
                checkRightElement = rowIndex + 2 >= data.size || data[rowIndex + 2][columnIndex] != verticalPath
                checkLeftElement && checkRightElement
            } else {
                false
            }
        }

        //add minimum vertical path
        (1 until data.size step 2).forEach { indexRow ->
            var linesCountToAdd = horizontalPath
            // Retries random columns 1 to 7 until one rung is placed in this row, since the count
            // starts at horizontalPath, which is 1. Only the row two above is filled at this
            // point, so at most one column is blocked and the loop ends.
            while (linesCountToAdd > 0) {
                val indexColumn = Random.nextInt(bridgeLinesCount) + 1
                if (data[indexRow][indexColumn] != verticalPath && canAddVerticalPath(indexRow, indexColumn)) {
                    data[indexRow][indexColumn] = verticalPath
                    linesCountToAdd--
                }
            }
        }
        printMap("add min vertical path")
        //add additional vertical path
        (1 until data.size step 2).forEach { indexRow ->
            val linesCountToAdd = Random.nextInt(maximumVerticalLinesCountForRow + minimumVerticalLinesCountForRow)
            val linesCountAlreadyAdded = data[indexRow].count { it == verticalPath }
            var linesCountToAddInternal = linesCountToAdd - linesCountAlreadyAdded
            // Attempts are capped at 14 per row because repeated or blocked columns can make the
            // target unreachable, and the row then keeps fewer rungs.
            val maxAttemptCount = bridgeLinesCount * 2
            var attemptCount = maxAttemptCount
            while (linesCountToAddInternal > 0 && attemptCount-- > 0) {
                val indexColumn = Random.nextInt(bridgeLinesCount) + 1
                if (data[indexRow][indexColumn] != verticalPath && canAddVerticalPath(indexRow, indexColumn)) {
                    data[indexRow][indexColumn] = verticalPath
                    linesCountToAddInternal--
                }
            }
        }
        printMap("add additional vertical path")
    }

    private fun setResultsToModel() {
        (data.indices step 2).forEach { rowPlayerIndex ->
            val array = data[rowPlayerIndex]
            // Walks from the player's cell: it crosses a rung up or down when one is at the
            // current column, and otherwise steps one column right along the row.
            var playerVerticalLineRowIndex = rowPlayerIndex
            var playerVerticalLineColumnIndex = playerColumn
            val result = array[playerVerticalLineColumnIndex] % playerMark
            var prevRow = -1
            var prevColumn = -1
            while (true) {
                // prevRow stops the walk from going straight back over the rung it just crossed,
                // and it is reset after each step right so that new rungs can be taken.
                if (playerVerticalLineRowIndex - 2 != prevRow && playerVerticalLineRowIndex - 2 >= 0 && data[playerVerticalLineRowIndex - 1][playerVerticalLineColumnIndex] == verticalPath) {
                    prevRow = playerVerticalLineRowIndex
                    playerVerticalLineRowIndex -= 2
                } else {
                    //looking for left/right element
                    if (playerVerticalLineRowIndex + 2 != prevRow && playerVerticalLineRowIndex + 2 < data.size && data[playerVerticalLineRowIndex + 1][playerVerticalLineColumnIndex] == verticalPath) {
                        prevRow = playerVerticalLineRowIndex
                        playerVerticalLineRowIndex += 2
                    } else {
                        //looking for output element
                        if (playerVerticalLineColumnIndex + 1 != prevColumn && playerVerticalLineColumnIndex + 1 < data[playerVerticalLineRowIndex].size && data[playerVerticalLineRowIndex][playerVerticalLineColumnIndex + 1] == horizontalPath) {
                            prevColumn = playerVerticalLineColumnIndex
                            playerVerticalLineColumnIndex += 1
                            prevRow = -1
                        } else {
                            //no output element
                            val mark = result + resultMark
                            data[playerVerticalLineRowIndex][playerVerticalLineColumnIndex + 1] = mark
                            break
                        }
                    }
                }
            }
        }
        printMap()
    }

    private fun printMap(msg: String = "") {}

    /**
     * Only options is written, and createFromParcel rebuilds the initial grid from it, so placed
     * rungs and results are not carried over.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(options)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GotchaLadderGameModel> {
        /**
         * Cell values are 0 for empty, 1 for a path along a player row and 2 for a rung; player
         * and result cells use the offsets 100 and 1000 plus an id.
         */
        const val verticalPath = 2
        private const val minimumVerticalLinesCountForRow = 1
        private const val maximumVerticalLinesCountForRow = 5
        private const val emptyPath = 0
        private const val horizontalPath = 1
        private const val playerColumn = 0
        const val resultColumn = 8
        /**
         * These are columns 1 to 7, the only ones that can hold rungs.
         */
        const val bridgeLinesCount = resultColumn - 1
        private const val playerMark = 100
        private const val resultMark = 1000

        override fun createFromParcel(parcel: Parcel): GotchaLadderGameModel {
            return GotchaLadderGameModel(parcel)
        }

        override fun newArray(size: Int): Array<GotchaLadderGameModel?> {
            return arrayOfNulls(size)
        }
    }
}
