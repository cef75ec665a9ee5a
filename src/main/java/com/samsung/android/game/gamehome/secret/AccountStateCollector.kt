package com.samsung.android.game.gamehome.secret

import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the Samsung account's guid while the profile viewer is started: a signed-out account
 * (blank guid) closes the viewer; a signed-in one starts the viewer once and reloads its profiles.
 */
internal class AccountStateCollector(
    private val activity: ProfileViewerActivity,
    private val navArgs: ProfileViewerNavArgs,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.isBlank()) {
            if (!activity.isFinishing) activity.finish()
            return
        }
        if (!activity.isStellaSessionStarted) {
            activity.isStellaSessionStarted = true
            activity.initProfileViewer()
        }
        activity.viewModel.refreshProfileViewer(navArgs)
    }
}
