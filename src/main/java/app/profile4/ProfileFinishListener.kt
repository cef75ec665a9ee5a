/*
 * Closes the profile viewer activity in response to values collected from a flow, and the
 * constructor's kind decides how each value is read. Kind 0 treats the value as a network-error
 * flag and shows a toast before finishing. Any other kind treats it as a linked-games state.
 * Neither path finishes an activity that is already finishing.
 */
package app.profile4

import app.util8.TestUtils
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.secret.ProfileViewerActivity
import kotlinx.coroutines.flow.FlowCollector
import profilestate.LinkedGamesState
import profilestate.NoLinkedGames

/**
 * Finishes [activity]: for kind 0 when a network error is emitted,
 * otherwise when no games are linked to the profile.
 */
class ProfileFinishListener(
    val activity: ProfileViewerActivity,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(kind) {
            0 -> {
                // For kind 0 the value must be a Boolean, or the cast throws; the same holds for
                // LinkedGamesState below.
                if((value as Boolean) && !activity.isFinishing) {
                    TestUtils.showToast(activity.application, R.string.network_error)
                    activity.finish()
                }
            }
            else -> {
                if((value as LinkedGamesState) == NoLinkedGames && !activity.isFinishing) {
                    activity.logger.log("finish: no linked games")
                    activity.finish()
                }
            }
        }
    }
}
