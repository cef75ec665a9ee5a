/*
 * Builds a snapshot flow from the web link, scroll, scroll offset and sheet states, and collects
 * it with a handler built from the view state, viewer and link handler.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.runtime.snapshotFlow
import app.data.query.u0_2
import ui.unit.c_2
import link.LinkHandler
import app.weltevel.TripleProvider
import app.state.flow.SuspendBranch
import w0.x0_2
import w0.y0_2

internal class ProfileWebLinkCollectEffect(
    private val webLinkState: u0_2,
    private val scrollState: x0_2,
    private val scrollOffsetState: x0_2,
    private val sheetState: y0_2,
    private val viewState: c_2,
    private val viewer: ProfileWebLinkViewerController,
    private val linkHandler: LinkHandler,
) {
    suspend operator fun invoke() {
        // A snapshot flow does not complete by itself, so this call suspends until the coroutine
        // is cancelled.
        snapshotFlow(TripleProvider(webLinkState, scrollState, scrollOffsetState, sheetState, 1)).collect(SuspendBranch(
            viewState,
            viewer,
            linkHandler,
            9
        ))
    }
}
