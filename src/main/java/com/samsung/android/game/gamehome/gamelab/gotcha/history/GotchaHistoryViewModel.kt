/*
 * Builds the rows of a game history screen from history records and player records, shaped by the
 * display mode the screen last asked for. observeData joins three LiveData sources: the requested
 * mode, the history list and the player list. For each combined value it calls createData, which
 * hands off to one loader per mode. The day, week and month loaders sort records newest first and
 * bucket them by a numeric period key computed with one shared Calendar. getModeListByGroup then
 * turns each bucket into a header row followed by per-player win counts. The mode source holds no
 * value until loadData posts one.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaHistoryData
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaPlayerExt
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaGetHistoryTask
import com.samsung.android.game.gamehome.gamelab.gotcha.domain.GotchaGetPlayerTask
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import java.util.ArrayList
import java.util.Calendar

class GotchaHistoryViewModel(application: Application) : AndroidViewModel(application) {
    enum class DataType {
        All,
        ByDay,
        ByWeek,
        ByMonth,
        LADDER
    }

    internal var selectedTopIndex = -1

    private val historyTask: GotchaGetHistoryTask = GotchaGetHistoryTask(Unit)
    private val playerTask: GotchaGetPlayerTask = GotchaGetPlayerTask(Unit)
    private val dataTypeLiveData = MutableLiveData<DataType>()

    /**
     * Shared by every grouping lambda below; each lambda sets timeInMillis before reading any
     * field, so the lambdas must run one after another. With minimalDaysInFirstWeek at 1, the week
     * that holds January 1 is week 1.
     */
    private val calendar: Calendar = Calendar.getInstance()
        .apply {
            minimalDaysInFirstWeek = 1
        }

    internal fun observeData(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<GotchaHistoryListItem>>
    ) {
        // The data type is combined with the history and player sources once; rows are built
        // for the latest posted type.
        dataTypeLiveData.combineLatestWith(
            historyTask.asLiveData().combineLatestWith(playerTask.asLiveData())
        ).observe(lifecycleOwner) { (type, data) ->
            val (histories, players) = data
            // The whole row list is rebuilt from the full inputs on each delivery.
            observer.onChanged(createData(type, histories, players))
        }
    }

    private fun createData(
        request: DataType,
        histories: List<GotchaHistoryData>,
        players: List<GotchaPlayerExt>
    ): List<GotchaHistoryListItem> = when (request) {
        DataType.All -> loadAll(histories, players)
        DataType.ByDay -> loadByDay(histories, players)
        DataType.ByWeek -> loadByWeek(histories, players)
        DataType.ByMonth -> loadByMonth(histories, players)
        // Ladder mode ignores the player list entirely.
        DataType.LADDER -> loadLadder(histories)
    }

    private fun loadLadder(histories: List<GotchaHistoryData>): List<GotchaHistoryListItem> {
        return histories.filter {
            // Records whose ladder id is -1 are left out of this mode.
            it.ladderGameId != -1L
        }.sortedByDescending {
            it.time
        }.map { item -> GotchaHistoryListItem.createLadder(item) }
    }

    private fun loadByMonth(
        histories: List<GotchaHistoryData>,
        players: List<GotchaPlayerExt>
    ): List<GotchaHistoryListItem> {
        // groupBy keeps the order in which keys are first seen, so on a newest-first list the
        // buckets also come out newest first.
        val monthList = histories
            .sortedByDescending { it.time }
            .groupBy { history ->
                calendar.timeInMillis = history.time
                (calendar[Calendar.YEAR] * 1000L + calendar[Calendar.MONTH])
            }
        return getModeListByGroup(ModelType.HEADER_BY_MONTH, monthList, players)
    }

    private fun loadByWeek(
        histories: List<GotchaHistoryData>,
        players: List<GotchaPlayerExt>
    ): List<GotchaHistoryListItem> {
        val weekList = histories
            .sortedByDescending { it.time }
            .groupBy { history ->
                calendar.timeInMillis = history.time
                calendar.minimalDaysInFirstWeek = 1
                val week = calendar[Calendar.WEEK_OF_YEAR]
                // Late December days that fall in week 1 are counted in the next year's week 1.
                // For example, week 1 in December of year Y gives (Y + 1) * 1000 + 1, the same key
                // as early January of Y + 1.
                val year = calendar[Calendar.YEAR] +
                    if (week == 1 && calendar[Calendar.MONTH] == Calendar.DECEMBER) 1 else 0
                (year * 1000L + week)
            }
        return getModeListByGroup(ModelType.HEADER_BY_WEEK, weekList, players)
    }

    /**
     * The map comes from all three period loaders despite the parameter name. For each bucket, the
     * header is stamped with its first, newest, time, and one row is added per winner id with its
     * win count. Winners with no matching player are dropped, and the remaining rows are ordered
     * by comparePlayers.
     */
    private fun getModeListByGroup(
        type: ModelType,
        weekList: Map<Long, List<GotchaHistoryData>>,
        players: List<GotchaPlayerExt>
    ): ArrayList<GotchaHistoryListItem> {
        val list = arrayListOf<GotchaHistoryListItem>()
        weekList.values.forEach {
            // groupBy never yields an empty bucket, so each bucket gets a header.
            if (it.isNotEmpty()) {
                list.add(GotchaHistoryListItem.crateHeader(type, it.first().time))
            }
            it.groupingBy { history ->
                history.winnerId
            }.eachCount()
                .map { (playerId, winCount) ->
                    players.firstOrNull { player ->
                        player.gotchaPlayer.id == playerId
                    }?.let { player ->
                        GotchaHistoryListItem.createPlayer(player.gotchaPlayer, winCount)
                    }
                }.filterNotNull().sortedWith { lhs, rhs ->
                    lhs.comparePlayers(rhs)
                }.let { players ->
                    list.addAll(players)
                }
        }
        return list
    }

    private fun loadByDay(
        histories: List<GotchaHistoryData>,
        players: List<GotchaPlayerExt>
    ): List<GotchaHistoryListItem> {
        val dayList = histories
            .sortedByDescending { it.time }
            .groupBy { history ->
                calendar.timeInMillis = history.time
                (calendar[Calendar.YEAR] * 1000L + calendar[Calendar.DAY_OF_YEAR])
            }
        return getModeListByGroup(ModelType.HEADER_BY_DAY, dayList, players)
    }

    private fun loadAll(
        histories: List<GotchaHistoryData>,
        players: List<GotchaPlayerExt>
    ): List<GotchaHistoryListItem> = arrayListOf<GotchaHistoryListItem>().apply {
        // Records with the exact same time are treated as one game. The stable sort keeps their
        // input order, so the first becomes the winner and the others' winnerId values become
        // loser names.
        histories.sortedByDescending {
            it.time
        }.groupBy {
            it.time
        }.values.forEach loop@{ groupList ->
            val history = groupList.first()
            if (!history.isLadder) {
                // If the first record's winner is unknown, the whole group is skipped.
                val winner = findPlayerById(history.winnerId, players) ?: return@loop
                if (groupList.size == 1) {
                    add(
                        GotchaHistoryListItem(ModelType.COMMON, history, winner.gotchaPlayer)
                    )
                } else {
                    // Loser ids with no matching player are dropped without notice.
                    val losers =
                        (1 until groupList.size).mapNotNull { index ->
                            findPlayerById(groupList[index].winnerId, players)?.gotchaPlayer?.name
                        }
                    add(
                        GotchaHistoryListItem(
                            ModelType.COMMON,
                            history,
                            winner.gotchaPlayer,
                            losers
                        )
                    )
                }
            } else {
                // A ladder group becomes one row built from its first record only.
                add(GotchaHistoryListItem.createCommonLadder(history))
            }
        }
    }

    private fun findPlayerById(
        playerId: Long,
        players: List<GotchaPlayerExt>
    ) = players.firstOrNull { player -> player.gotchaPlayer.id == playerId }

    internal fun loadData(dataType: DataType) {
        // postValue may be called from any thread. If several posts happen before delivery, only
        // the last reaches observers.
        dataTypeLiveData.postValue(dataType)
    }
}
