/*
 * Runs a pointer gesture in the Initial pass, so it sees events before child handlers. It waits
 * for the first down, stops any web view fling, and returns unless the controller reports
 * scrolling as locked. If it is locked, it follows the first pointer and, once that pointer passes
 * the touch slop, consumes every change until all pointers are lifted.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastForEach
import app.weltevel.WebViewHolder

internal object ProfileWebLinkPointerDrag {

    suspend operator fun AwaitPointerEventScope.invoke(
        scrollHolder: WebViewHolder,
        viewerState: ProfileWebLinkViewerController,
    ) {
        val downChange = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        // The fling stops on every touch, whether or not scrolling is locked.
        scrollHolder.webView?.stopFling()
        if (!viewerState.isScrollLocked()) return
        val touchSlop = viewConfiguration.touchSlop
        var dragged = false
        // Once the first pointer has moved past the touch slop, every change is consumed until all pointers are up.
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            val changes = event.changes
            val tracked =
                changes.firstOrNull { it.id == downChange.id }
            if (!dragged && tracked != null) {
                // Distance is taken from the down position. With a slop of 8, a move of 9 pixels
                // sets dragged, and it then stays true.
                dragged = (tracked.position - downChange.position).getDistance() > touchSlop
            }
            if (dragged) {
                changes.fastForEach { it.consume() }
            }
            // The loop also ends on an empty change list, so it cannot keep waiting without
            // pointers.
            if (changes.isEmpty() || changes.fastAll { !it.pressed }) break
        }
    }
}
