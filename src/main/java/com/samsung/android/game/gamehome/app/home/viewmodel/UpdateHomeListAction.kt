/*
 * Observes the primary data stream, publishes each item's user status, skips unchanged home lists
 * and passes the rest to the view model.
 */
package com.samsung.android.game.gamehome.app.home.viewmodel

import instantplay.IpUserStatus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.onEach

class UpdateHomeListAction(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        viewModel.primaryDataUseCase.observe()
            .onEach {
                val authAction = UpdateHomeListAuthAction(viewModel)
                authAction(it as IpUserStatus)
            }
            .filterNot { viewModel.isHomeListUnchanged(it) }
            .catch { t ->
                val errorHandler = UpdateHomeListErrorHandler(viewModel)
                // The handler may emit an error list downstream, which collect then delivers like
                // a normal home list.
                errorHandler(this, t)
            }
            .collect { homeList -> viewModel.onHomeListResult(homeList) }
    }
}
