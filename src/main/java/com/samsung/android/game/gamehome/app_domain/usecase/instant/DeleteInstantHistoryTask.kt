package com.samsung.android.game.gamehome.app_domain.usecase.instant

import com.samsung.android.game.gamehome.app_domain.usecase.DeleteRecentInstantGameTask
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single

class DeleteInstantHistoryTask(
    private val deleteUseCase: DeleteRecentInstantGameTask,
    private val gameItemRepository: GameItemRepository
) : UseCase<List<InstantGame>, Unit>() {
    override fun createFlow(param: List<InstantGame>) = flow {
        val gameNameList = mutableListOf<String>()
        gameNameList.addAll(gameItemRepository.getPackageNameListByType(AppGameType.INSTANT_FAVORITE))
        // Not installed and not kept as an instant favorite.
        val uninstalledGame = param.filter { !it.isInstalled && it.packageName !in gameNameList }
        // Installed or favorited, excluding instant play and instant favorite types; items
        // matching neither filter are not deleted.
        val recentList: List<InstantGame> = param.filter {
            (it.isInstalled || it.packageName in gameNameList) && it.gameType !in listOf(
                AppGameType.INSTANT_PLAY,
                AppGameType.INSTANT_FAVORITE
            )
        }
        // The second delete starts only after the first emits; single() throws unless exactly one
        // value comes through.
        deleteUseCase.requestData(param = TaskParam(uninstalledGame))
            .flatMapConcat {
                deleteUseCase.requestData(param = TaskParam(recentList))
            }.single()
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
