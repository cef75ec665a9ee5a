/*
 * Turns each dashboard flow event into view-model state: CancelEvent2 publishes its log as
 * dashboard data and clears the sign-in flag, NoDisplayData shows loading, and CancelEvent decides
 * whether sign-in is needed. emit only delegates to handleDashboardState, so an instance can be
 * passed straight to a flow's collect.
 */
package com.samsung.android.game.gamehome.app.profile

import kotlinx.coroutines.flow.FlowCollector
import state.CancelEvent
import state.CancelEvent2
import state.FlowEvent
import state.NoDisplayData

class DashboardDataCollector(
    private val viewModel: GamerProfileViewModel
) : FlowCollector<FlowEvent> {

    override suspend fun emit(value: FlowEvent) {
        handleDashboardState(value)
    }

    suspend fun handleDashboardState(dashboardState: FlowEvent) {
        when (dashboardState) {
            is CancelEvent2 -> {
                viewModel.dashboardData.value = dashboardState.log
                viewModel.isSignInRequired = false
                viewModel.setLoading(false)
            }
            is NoDisplayData -> {
                viewModel.setLoading(true)
            }
            is CancelEvent -> {
                // When the access token has expired, preparing sign-in data is tried first, and
                // sign-in is marked required only if that call throws. On every path, loading ends
                // after the sign-in state is updated.
                if (viewModel.accountSettingRepository.isAccessTokenExpired()) {
                    runCatching {
                        viewModel.prepareSamsungAccountSignInDataUseCase()
                    }.onSuccess {
                        viewModel.updateSignInState()
                    }.onFailure {
                        viewModel.isSignInRequired = true
                        viewModel.updateSignInState()
                    }
                    viewModel.setLoading(false)
                } else {
                    viewModel.isSignInRequired = true
                    viewModel.updateSignInState()
                    viewModel.setLoading(false)
                }
            }
        }
    }
}
