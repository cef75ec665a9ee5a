package com.samsung.android.game.gamehome.secret.compose

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import app.weltevel.WebViewHolder

internal class ProfileWebLinkScrollSync(
    private val holder: WebViewHolder,
    private val lastIndex: Ref.IntRef,
    private val viewerState: ProfileWebLinkViewerController,
) {

    suspend operator fun invoke(index: Int) {
        val progress = viewerState.scrollProgressState

        // Without a web view, neither progress nor the last index changes.
        val holder = holder.webView ?: return
        val scrolledUp = index < lastIndex.element
        // Stored before the delay, so when collectLatest cancels this call the next value is still
        // compared with it.
        lastIndex.element = index

        val remaining = holder.remainingScrollRange()

        // Scrolled up with no range left while progress is still above zero: read the range again after a short delay.
        progress.value = if (scrolledUp && remaining == 0f && progress.value > 0f) {
            delay(300L)
            holder.remainingScrollRange()
        } else {
            remaining
        }
    }
}
