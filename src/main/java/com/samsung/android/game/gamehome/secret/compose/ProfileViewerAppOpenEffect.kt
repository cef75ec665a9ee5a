/*
 * Logs the profile viewer app-open event once per hasLogged flag. It returns early unless it is
 * enabled, the load state is Loaded and nothing has been logged yet. It then runs
 * ProfileViewerAppOpenLogger each time the lifecycle reaches RESUMED.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.samsung.android.game.gamehome.secret.logging.ProfileViewerEventLogger
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import viewerstate.Loaded
import app.profile.ProfileViewerContentState
import viewerstate.ProfileViewerLoadState

internal class ProfileViewerAppOpenEffect(
    private val enabled: Boolean,
    private val hasLogged: MutableState<Boolean>,
    private val lifecycleOwner: LifecycleOwner,
    private val loadState: MutableState<ProfileViewerLoadState>,
    private val logger: ProfileViewerEventLogger,
    private val navArgs: ProfileViewerNavArgs,
    private val contentState: MutableState<ProfileViewerContentState>,
) {
    suspend operator fun invoke() {
        if (!enabled || loadState.value != Loaded || hasLogged.value) return
        // repeatOnLifecycle suspends until the lifecycle is destroyed and restarts the block on
        // every resume, so only the logger's own hasLogged check prevents repeat events.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ProfileViewerAppOpenLogger(hasLogged, logger, navArgs, contentState).invoke()
        }
    }
}
