/*
 * Deletes several recent instant games in one request by joining the entries with "|". It waits
 * for the first success value and then emits true.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun DeleteRecentInstantGameTask.deleteRecentInstantGames(list: List<String>, flowCollector: FlowCollector<Boolean>) {
    instantGameRepository.deleteRecentInstantGameState(list.joinToString(separator = "|")).successFlow().first()
    flowCollector.emit(true)
}
