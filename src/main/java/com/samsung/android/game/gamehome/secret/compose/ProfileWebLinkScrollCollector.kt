/*
 * Starts from the current webScrollYState and passes each value of a snapshot flow to
 * ProfileWebLinkScrollSync. collectLatest cancels a sync still inside its delay when a newer value
 * arrives.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import app.weltevel.ProfileWebViewLambda
import app.weltevel.WebViewHolder

internal class ProfileWebLinkScrollCollector(
    private val viewerState: ProfileWebLinkViewerController,
    private val holder: WebViewHolder,
) {

    suspend operator fun invoke() {
        // Seeding with the current Y makes the first emission compare against the real starting
        // position.
        val lastIndex = Ref.IntRef().apply { element = viewerState.webScrollYState.value }
        snapshotFlow(ProfileWebViewLambda(viewerState, 2))
            .collectLatest(ProfileWebLinkScrollSync(holder, lastIndex, viewerState)::invoke)
    }
}
