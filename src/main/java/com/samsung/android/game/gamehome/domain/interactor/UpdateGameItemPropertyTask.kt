/*
 * Fills in missing game genres and server content ids. Each change to the non-removed game list or
 * the observed locale re-runs the flow: it records the locale and runs
 * UpdateGameItemLocalPropertyTask. It then collects the games whose genre is missing on the IO
 * thread. If any remain and the device is online, one UpdateGameItemServerPropertyTask is chained
 * per chunk on the UI thread, and the gathered results are written back by saveServerInfo.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.NetworkUtils
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.inject

class UpdateGameItemPropertyTask(initialValue: Unit?) :
    UseCase<Resource2<out Unit>, Unit>(initialValue) {

    private val appContext: Context by inject()
    private val gameRepository: GameItemRepository by inject()
    private val launcherSettings: GameLauncherSettings by inject()

    /**
     * This registration is balanced by the unregister call in onRelease, so the settings observer
     * lives as long as the task.
     */
    init {
        launcherSettings.registerSettingObserver()
    }

    /**
     * Overwrites the stored last locale with currentLocale before returning, so the result
     * compares against the previous value only; e.g. last "en" and current "ko" yield true.
     */
    private fun checkLocaleChanged(lastLocale: String, currentLocale: String): Boolean {
        Logger.info("lastLocale : $lastLocale currentLocale : $currentLocale")
        launcherSettings.setLastLocaleData(currentLocale)
        return lastLocale != currentLocale
    }

    /**
     * Copies genre and content id from server games onto entities keyed by package name, skipping
     * server games with no matching key. Every entity in the map is then written, unmatched ones
     * included.
     */
    private fun saveServerInfo(
        gameMap: Map<String, GameEntity>,
        games: List<SimpleDetailResponse.Game>
    ) {
        games.forEach { game ->
            if (gameMap.containsKey(game.packageName)) {
                gameMap.getValue(game.packageName).let {
                    it.genre = if (game.gameGenre.isEmpty()) "ETC" else game.gameGenre
                    it.gameId = game.contentId
                }
            }
        }
        onIoThread {
            gameRepository.update(gameMap.values.toList())
        }
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<out Unit>> {
        val locationRefresh =
            gameRepository.getListExceptRemovedAsLiveData().combineLatestWith(launcherSettings.observeLocaleData())

        // Only the locale half of the combined pair is read; a game list emission acts purely as a
        // trigger.
        return createSwitchMap(locationRefresh) { combinedValue, _ ->
            val currentLocale = combinedValue.second
            checkLocaleChanged(launcherSettings.getLastLocaleData(), currentLocale).let { isLocaleChanged ->
                UseCaseRunner.execute(UpdateGameItemLocalPropertyTask(isLocaleChanged)) {
                    // Genre repair starts only when the local property task succeeds; a failure
                    // posts nothing here.
                    if (it.isSuccess()) {
                        onIoThread {
                            // Entities get "ETC" before any server call, so the map built below
                            // already carries this default for games the server does not return.
                            val genreEmptyList = gameRepository.getList()
                                .filter { item -> isGenreMissing(item) }
                                .onEach { item ->
                                    item.genre = "ETC"
                                }

                            // This early return also guarantees that the chunk list below is
                            // non-empty, so taskList[0] exists.
                            if (genreEmptyList.isEmpty()) {
                                postResult(Resource2.success(Unit))
                                return@onIoThread
                            }

                            if (NetworkUtils.isConnected(appContext).not()) {
                                postResult(Resource2.error(NetworkNoConnectivityException()))
                                return@onIoThread
                            }

                            val emptyMap = genreEmptyList.associateBy { it.packageName }

                            onUiThread {
                                // Server queries are sent in chunks of 20 games, one chained task per chunk
                                val inputList = genreEmptyList.chunked(20)
                                // One task per chunk; e.g. 45 games give chunks of 20, 20 and 5,
                                // and so three tasks.
                                val taskList = inputList.map { UpdateGameItemServerPropertyTask(null) }

                                val serverResults = mutableListOf<SimpleDetailResponse.Game>()
                                // The first chunk is sent directly, while each later chunk is
                                // supplied by the input lambda passed to its chain call.
                                var chainTask = taskList[0]
                                chainTask.sendEvent(inputList[0])
                                // Each index with a successor wraps the chain so far together with
                                // the next task; the final iteration executes the accumulated
                                // chain, so a single chunk goes straight to execute.
                                taskList.forEachIndexed { i, _ ->
                                    if (taskList.size > i + 1) {
                                        chainTask = UseCaseRunner.chain(
                                            chainTask,
                                            taskList[i + 1],
                                            {
                                                // Collects each intermediate chunk's server games
                                                // into the shared list.
                                                serverResults.addAll(it.data!!)
                                            },
                                            {
                                                if (serverResults.isNotEmpty()) {
                                                    saveServerInfo(emptyMap, serverResults)
                                                    postResult(Resource2.success(Unit))
                                                }
                                            },
                                            { inputList[i + 1] }
                                        ) as UpdateGameItemServerPropertyTask
                                    } else {
                                        // Adds the final chunk's games and saves only when the
                                        // accumulated list is non-empty; an unsuccessful final
                                        // result posts nothing.
                                        UseCaseRunner.execute(chainTask) { resource ->
                                            if (resource?.isSuccess() == true) {
                                                serverResults.addAll(resource.data!!)
                                                if (serverResults.isNotEmpty()) {
                                                    saveServerInfo(emptyMap, serverResults)
                                                    postResult(Resource2.success(Unit))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onRelease() {
        super.onRelease()
        launcherSettings.unregisterSettingObserver()
    }

    /**
     * User-edited genres never count as missing, even when they are null or empty.
     */
    private fun isGenreMissing(item: GameEntity) = item.run {
        if (isGenreEdited.not() && (genre.isNullOrEmpty())) {
            true
        } else {
            false
        }
    }
}
