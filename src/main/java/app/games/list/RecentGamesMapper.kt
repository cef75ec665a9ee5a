/*
 * Forwards each recent games value downstream after a transform chosen by mode: mode 0 runs
 * updateGameItemType, and other modes set each item's isUpdated from its package.
 */
package app.games.list

import app.common.isSemFlagged
import app.game.model.GameItemSubRecent
import com.samsung.android.game.gamehome.app_domain.usecase.GetRecentGamesUseCase
import kotlinx.coroutines.flow.FlowCollector

class RecentGamesMapper(
    private val downstream: FlowCollector<Any?>,
    private val useCase: GetRecentGamesUseCase,
    private val mode: Int
) : FlowCollector<Any?> {
    // mode selects which mapping of the recent games flow is applied
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> downstream.emit(useCase.updateGameItemType(value as List<*>))
            else -> {
                // Items are changed in place, so the emitted list holds the same objects with
                // isUpdated overwritten.
                val items = (value as List<GameItemSubRecent>).map { item ->
                    item.isUpdated = useCase.packageManager.isSemFlagged(item.packageName)
                    item
                }
                downstream.emit(items)
            }
        }
    }
}
