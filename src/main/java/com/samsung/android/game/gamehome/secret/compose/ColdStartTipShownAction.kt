package com.samsung.android.game.gamehome.secret.compose

import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel

/**
 * Callback that only records on the view model that the cold-start tip was shown, without hiding
 * it.
 */
internal class ColdStartTipShownAction(private val viewModel: ProfileViewerViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onColdStartTipShown()
    }
}
