/*
 * Emits the given games, re-resolved through GetGameItemListByDeviceIdUseCase and sorted by play
 * time with the largest first, each time the play-time repository emits. The mapping runs on the
 * IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase.playtime

import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.playtime.PlayTimeItemRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetProfilePlayTimeDataUseCase(
    private val getGameItemListByDeviceIdUseCase: GetGameItemListByDeviceIdUseCase,
    private val playTimeItemRepository: PlayTimeItemRepository
) {

    /**
     * The arguments are swapped in compareValues, so a larger playTime sorts first; for example,
     * 30 and 10 come out in the order 30, 10.
     */
    class DescendingComparator : Comparator<GameItemEntity> {
        override fun compare(a: GameItemEntity, b: GameItemEntity): Int =
            compareValues(b.playTime, a.playTime)
    }

    suspend operator fun invoke(gameItemList: List<GameItemEntity>) =
        playTimeItemRepository.observeAll().map {
            AppLogger.d("trigger call, update data")
            // first() takes one snapshot of the game items for each repository emission, so a new
            // sorted list appears only when the repository emits, not when the game-item flow
            // alone changes.
            getGameItemListByDeviceIdUseCase.observeGameItems(gameItemList).first()
                .sortedWith(DescendingComparator())
        }.flowOn(Dispatchers.IO)

}
