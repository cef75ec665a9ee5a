/*
 * Counts the installed items in the repository as games and non-games, and posts Pair(gameCount,
 * nonGameCount) as a success Resource from onIoThread.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.utility.resource.Resource
import kotlin.jvm.JvmOverloads
import org.koin.core.component.inject

class GetInstalledGameItemCount @JvmOverloads constructor(
    initValue: Unit
) : UseCase<Resource<Pair<Int, Int>>, Unit>(initValue) {

    private val gameItemRepository: GameItemRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<Pair<Int, Int>>> {
        onIoThread {
            // isGame is checked first, so an item that passes both checks counts as a game. Items
            // that pass neither go under key -1, which is never read.
            val useCaseResult = gameItemRepository.getList().filter { it.isInstalled() }.groupingBy {
                when {
                    it.isGame() -> 0
                    it.isNonGame() -> 1
                    else -> -1
                }
            }.eachCount()

            // A category with no items has no key, so it becomes 0. For example, three games and
            // no non-games give Pair(3, 0).
            liveData.postValue(Resource.success(Pair(useCaseResult[0] ?: 0, useCaseResult[1] ?: 0)))
        }
        return liveData
    }
}
