package com.samsung.android.game.gamehome.secret.compose

import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel

/**
 * Dismiss callback for the cold-start tip: it records the tip as shown, then hides it by clearing
 * coldStartTipVisible.
 */
internal class ColdStartTipDismissAction(private val viewModel: ProfileViewerViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onColdStartTipShown()
        viewModel.coldStartTipVisible.value = false
    }
}
