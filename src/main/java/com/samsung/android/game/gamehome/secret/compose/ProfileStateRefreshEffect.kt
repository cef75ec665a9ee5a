/*
 * While the load state is Loading or Refreshing, this calls f(0) on the config's list state and
 * sets the retry count to 0. Any other state leaves both untouched.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.runtime.MutableState
import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel
import app.scaffold.ExpandableScreenConfig
import viewerstate.Loading
import viewerstate.ProfileViewerLoadState
import viewerstate.Refreshing

internal class ProfileStateRefreshEffect(
    private val source: ExpandableScreenConfig,
    private val viewModel: ProfileViewerViewModel,
    private val state: MutableState<ProfileViewerLoadState>,
) {
    suspend operator fun invoke() {
        if (state.value == Loading || state.value == Refreshing) {
            source.listState.f(0)
            viewModel.retryCount.value = 0
        }
    }
}
