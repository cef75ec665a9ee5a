/*
 * Reacts to changes in two repository flows by refreshing game item properties on the IO
 * dispatcher. On each emission it compares the stored locale with the emitted one and runs the
 * local update use case, forced if they differ. It then picks the items whose genre is missing and
 * gives them "ETC" in memory. If any exist and the network is up, it queries the server in chunks
 * and writes the returned genre and game id back through applyServerDetails.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.NetworkUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class UpdateGameItemPropertyUseCase(
    private val context: Context,
    private val settingRepository: SettingRepository,
    private val gameItemRepository: GameItemRepository,
    private val updateGameItemLocalPropertyUseCase: UpdateGameItemLocalPropertyUseCase,
    private val updateGameItemServerPropertyUseCase: UpdateGameItemServerPropertyUseCase
) {
    companion object {
        private const val BULK_REQ_COUNT = 20
    }

    operator fun invoke() : Flow<Unit> {
        return combine(
            settingRepository.F1().distinctUntilChanged(),
            gameItemRepository.q().distinctUntilChanged()
        ) { locale, _ ->

            var lastLocale = settingRepository.f()
            // This must run before the local update, because a mismatch also stores the new
            // locale, so a later emission with the same locale is not forced.
            val isForceUpdate = isNeededForceUpdate(lastLocale, locale)

            // update local properties
            updateGameItemLocalPropertyUseCase.invoke(isForceUpdate)

            // Filled items get "ETC" first, so one that the server does not return still has a
            // value when the map is saved.
            val gameItems = gameItemRepository.a().filter {
                isGenreMissing(it)
            }.also { items ->
                items.forEach { it.L("ETC") }
            }
            if (gameItems.isEmpty()) return@combine
            if (!NetworkUtil.e(context)) return@combine
            // If two items share a key, associateBy keeps the last one, and only that entity
            // receives server data.
            val friendsMap = gameItems.associateBy {
                it.n()
            }

            // Indices are grouped by integer division. For example, 45 items give chunks of 20, 20
            // and 5, which means three requests.
            val packageChunks = gameItems.withIndex()
                .groupBy { it.index / BULK_REQ_COUNT }
                .map { entry ->
                    entry.value.map { it.value }
                }

            val updatedList = mutableListOf<SimpleDetailResponse.Game>().also { list ->
                packageChunks.forEach { associateList ->
                    try {
                        updateGameItemServerPropertyUseCase.invoke(associateList).a()?.let { simpleDetail ->
                            list.addAll(simpleDetail)
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that cancelling the collector stops the
                        // whole pass instead of being logged as a batch failure.
                        throw e
                    } catch (e: Throwable) {
                        AppLogger.k("batch update failed : $e")
                    }
                }
            }

            // If every chunk failed or returned nothing, nothing is written back.
            updatedList.takeIf { it.isNotEmpty() }?.let {
                applyServerDetails(friendsMap, it)
            }

        }.flowOn(Dispatchers.IO)
    }

    /**
     * This returns true only when the values differ, and in that case it stores currentLocale.
     */
    internal suspend fun isNeededForceUpdate(lastLocale: String, currentLocale: String) : Boolean {
        AppLogger.k("lastLocale : $lastLocale currentLocale : $currentLocale")
        return (lastLocale != currentLocale).also {
            if (it) {
                settingRepository.y(currentLocale)
            }
        }
    }

    fun isGenreMissing(gameItem: GameItemEntity) : Boolean {
        return gameItem.F().not() && gameItem.f().isNullOrEmpty()
    }

    /**
     * A server entry whose packageName is not a key is ignored. A blank genre falls back to "ETC".
     * All map values are saved, including ones the server did not match.
     */
    suspend fun applyServerDetails(friendsMap: Map<String, GameItemEntity>, list: List<SimpleDetailResponse.Game>) {
        list.forEach { game ->
            game.packageName.let { packageName ->
                if (friendsMap.containsKey(packageName)) {
                    friendsMap.getValue(packageName).apply {
                        this.L(game.gameGenre.takeIf { it.isNotBlank() } ?: "ETC")
                        J(game.gameId)
                    }
                }
            }
        }
        gameItemRepository.g(friendsMap.values.toList())
    }
}
