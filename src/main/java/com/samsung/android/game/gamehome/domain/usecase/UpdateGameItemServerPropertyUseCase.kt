/*
 * Fetches server details for one chunk of items. It collects their non-empty keys, asks the
 * repository for data, and suspends until the first emitted value for which d() holds, then
 * returns it.
 */
package com.samsung.android.game.gamehome.domain.usecase

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemEntity
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class UpdateGameItemServerPropertyUseCase(private val gameLauncherServiceRepository: GameLauncherServiceRepository) {

    suspend operator fun invoke(list: List<GameItemEntity>) = withContext(Dispatchers.IO) {
        // An empty list throws NoItemsException. A list whose keys are all empty throws
        // WrongParamException instead. For example, items with keys "" and "" give an empty
        // packageList.
        if (list.isEmpty()) {
            throw NoItemsException()
        }
        val packageList = list.filter {
            it.n().isNotEmpty()
        }.map {
            it.n()
        }.takeIf {
            it.isNotEmpty()
        } ?: throw WrongParamException()

        // first() stops collecting at the first matching value. If none ever passes d(), the call
        // keeps suspending until it is cancelled.
        gameLauncherServiceRepository.l(packageList).asFlow().filter {
            it.d()
        }.first()
    }
}
