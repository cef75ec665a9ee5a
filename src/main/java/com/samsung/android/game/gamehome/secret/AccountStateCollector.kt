package com.samsung.android.game.gamehome.secret

import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives whether the Samsung account is a child account: a child account is blocked and the
 * viewer closes; otherwise the viewer is set up once. Values that arrive while the activity is
 * finishing are ignored.
 */
internal class AccountStateCollector(
    private val activity: ProfileViewerActivity,
    private val navArgs: ProfileViewerNavArgs,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (activity.isFinishing) return
        if (value) {
            activity.logger.log("PlayOn access blocked: child account")
            activity.finish()
        } else if (!activity.isStellaSessionStarted) {
            activity.isStellaSessionStarted = true
            activity.initProfileViewer()
        }
    }
}
