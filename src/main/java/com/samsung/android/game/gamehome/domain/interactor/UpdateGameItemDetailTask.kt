/*
 * Fills in the genre and game id of locally stored game items that lack detail, using data fetched
 * from the network in batches. Each emission of the repository's package-name list restarts the
 * work. A local query finds the items without detail, and those items are split into batches. One
 * network task per batch is chained so that each task runs after the previous one succeeds.
 * Responses collect in a shared list, which saveSimpleInfo writes back on an IO thread before the
 * task reports success.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubDetailInfo
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackageName
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse
import com.samsung.android.game.gamehome.utility.resource.ErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource

import kotlin.Unit

import org.koin.core.component.inject

class UpdateGameItemDetailTask @JvmOverloads constructor(
    initValue: Unit? = null,
) : UseCase<Resource<Unit>, Unit>(initValue) {

    companion object {
        /**
         * Batch size for each network request; for example, 45 items become batches of 20, 20 and
         * 5.
         */
        private const val MAX_SEND_LIMIT = 20
    }

    /**
     * Resolved lazily through Koin and used both in doTask and inside the IO block of
     * saveSimpleInfo.
     */
    private val gameItemRepository by inject<GameItemRepository>()

    /**
     * The emitted list and the event are ignored; each emission only triggers a fresh lookup of
     * items that have no detail.
     */
    override fun doTask(eventValue: Unit): LiveData<Resource<Unit>> =
        gameItemRepository.getPackageNameItemListAsLiveData().createSwitchMap<List<GameItemSubPackageName>, Unit> { _, _ ->
            GetGameItemListHasNoDetailInLocalTask(Unit).observeResultOnce(
                Observer<Resource<List<GameItemSubDetailInfo>>> {
                    // Results that carry no outcome yet are skipped, so only a finished lookup
                    // leads to a reply.
                    if (it?.hasResult() == true) {
                        if (it.isSuccess()) {
                            // Split the items into batches of MAX_SEND_LIMIT per network request
                            val gameInfoList = it.data!!.withIndex().groupBy {
                                // Grouping by index / MAX_SEND_LIMIT keeps the original order; for
                                // example, index 41 falls into batch 2, which holds indices 40 to
                                // 59.
                                it.index / MAX_SEND_LIMIT
                            }.map {
                                it.value.map {
                                    it.value
                                }
                            }

                            // An empty local result ends here with NO_ITEMS, and no network
                            // request is made.
                            if (gameInfoList.isEmpty()) {
                                setResult(Resource.error(ErrorType.NO_ITEMS))
                            } else {
                                val getGameItemListDetailFromNetworkTaskList = mutableListOf<GetGameItemListDetailFromNetworkTask>()
                                repeat(times = gameInfoList.size) {
                                    getGameItemListDetailFromNetworkTaskList.add(GetGameItemListDetailFromNetworkTask(null))
                                }
                                if (getGameItemListDetailFromNetworkTaskList.isEmpty()) {
                                    setResult(Resource.error(ErrorType.NO_ITEMS))
                                } else {
                                    val resultList = mutableListOf<SimpleDetailResponse.Game>()
                                    // Only the first task is sent its batch here; each later task
                                    // gets its batch from the supplier lambda passed to
                                    // chainOnSuccessWith.
                                    var useCase: GetGameItemListDetailFromNetworkTask =
                                        getGameItemListDetailFromNetworkTaskList[0].apply {
                                            sendEvent(gameInfoList[0])
                                        }
                                    // Every pass except the last links useCase to the next task
                                    // and keeps the returned chain, so the last pass observes the
                                    // end of the whole chain; with a single batch, the first task
                                    // is observed directly.
                                    getGameItemListDetailFromNetworkTaskList.forEachIndexed { index, getGameItemListDetailFromNetworkTask ->
                                        if (getGameItemListDetailFromNetworkTaskList.size == index + 1) {
                                            useCase.observeResultOnce(
                                                Observer<Resource<List<SimpleDetailResponse.Game>>> {
                                                    if (it?.isSuccess() == true) {
                                                        // The final batch is added to the batches gathered
                                                        // by earlier links before the whole list is saved.
                                                        resultList.addAll(it.data!!)

                                                        // If no batch returned any games, nothing is saved
                                                        // and no result is set.
                                                        if (resultList.isNotEmpty()) {
                                                            saveSimpleInfo(resultList)
                                                            setResult(Resource.success(Unit))
                                                        }
                                                    }
                                                },
                                            )
                                        } else {
                                            useCase = useCase.chainOnSuccessWith(
                                                getGameItemListDetailFromNetworkTaskList[index + 1],
                                                {
                                                    // Appends the games returned for one finished batch.
                                                    resultList.addAll(it.data!!)
                                                },
                                                {
                                                    // Saves whatever batches were gathered so far and
                                                    // reports success only if at least one game arrived.
                                                    if (resultList.isNotEmpty()) {
                                                        saveSimpleInfo(resultList)
                                                        setResult(Resource.success(Unit))
                                                    }
                                                },
                                                {
                                                    // Supplies the next task's event, the batch at index
                                                    // + 1.
                                                    gameInfoList[index + 1]
                                                },
                                            ) as GetGameItemListDetailFromNetworkTask
                                        }
                                    }
                                }
                            }
                        } else {
                            // A failed local lookup becomes UNKNOWN; other unfinished states set
                            // nothing.
                            if (it.isError()) {
                                setResult(Resource.error(ErrorType.UNKNOWN))
                            }
                        }
                    }
                },
            )
        }

    fun saveSimpleInfo(gameInfoList: List<SimpleDetailResponse.Game>) {
        onIoThread {
            val updateList = mutableListOf<GameItem>()
            gameInfoList.forEach { detail ->
                gameItemRepository.getItemByPackageName(detail.packageName)?.let {
                    it.genre = detail.gameGenre
                    it.gameId = detail.gameId
                    updateList.add(it)
                }
            }
            // All matched items are written in one update call, which is skipped when nothing
            // matched.
            if (updateList.isNotEmpty()) {
                gameItemRepository.update(updateList)
            }
        }
    }
}
