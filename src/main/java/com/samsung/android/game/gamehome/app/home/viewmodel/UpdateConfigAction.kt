/*
 * Observes the secondary data stream, runs the bookmark use case once before collection starts,
 * and hands each changed config to the view model.
 */
package com.samsung.android.game.gamehome.app.home.viewmodel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class UpdateConfigAction(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        viewModel.secondaryDataUseCase.observe()
            .distinctUntilChanged()
            .onStart {
                val bookmarkAction = UpdateConfigBookmarkAction(viewModel)
                bookmarkAction()
            }
            .map { config -> viewModel.onUpdateConfigResult(config) }
            .catch { t ->
                val errorHandler = UpdateConfigErrorHandler()
                // A caught error completes the flow, so later configs are no longer observed.
                errorHandler(t)
            }
            .collect()
    }
}
