package com.samsung.android.game.gamehome.app_domain.usecase.instant

import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.InstantHistoryItemRepository
import com.samsung.android.game.gamehome.domain.usecase.DeleteRecentInstantGameUseCase
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Deletes instant games from the recent history: the ids go to the server's recent list in one
 * request, and their rows leave the local instant history.
 */
class DeleteInstantHistoryTask(
    private val deleteUseCase: DeleteRecentInstantGameUseCase,
    private val instantHistoryItemRepository: InstantHistoryItemRepository,
    private val gameItemRepository: GameRepository
) : UseCase<List<String>, Boolean>() {
    override fun createFlow(param: List<String>) = flow {
        emit(deleteItems(param))
    }.flowOn(Dispatchers.IO)

    // The history entries of one package (the item ids the server knows them by).
    fun deleteHistoryItem(packageName: String): Flow<LoadState<Boolean>> = flow<LoadState<Boolean>> {
        emit(LoadState.Loading)
        val itemIds = instantHistoryItemRepository.deleteAll()
            .filter { it.packageName == packageName }
            .map { it.itemId }
        emit(LoadState.Success(deleteItems(itemIds)))
    }.catch { emit(LoadState.Error(it)) }.flowOn(Dispatchers.IO)

    private suspend fun deleteItems(itemIds: List<String>): Boolean {
        if (itemIds.isEmpty()) return false
        val deleted = deleteUseCase.deleteRecentInstantGames(itemIds).first()
        // The repository's deleteAll() reads every row, and insertAll() replaces the table's rows
        // with the given ones (data's names).
        val history = instantHistoryItemRepository.deleteAll()
        val kept = history.filterNot { it.itemId in itemIds }
        if (kept.size != history.size) {
            instantHistoryItemRepository.insertAll(kept)
        }
        return deleted
    }
}
