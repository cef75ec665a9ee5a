/*
 * Handles one press: on the first down, even an already consumed one, it stops the web view's
 * fling; then, if dragging is enabled, it consumes all changes once that pointer passes touch
 * slop, until every pointer lifts.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.weltevel.WebViewRef

/**
 * 누르는 순간 웹뷰의 fling 을 멈추고, 드래그가 허용되어 있으면
 * touch slop 을 넘긴 뒤의 포인터 변경을 모두 소비한다.
 */
internal suspend fun AwaitPointerEventScope.profileTouchDragHandler(
    webView: WebViewRef,
    chips: ChipState,
) {
    // The Initial pass lets this handler see the press before child handlers do.
    val down = awaitFirstDown(
        requireUnconsumed = false,
        pass = PointerEventPass.Initial
    )
    webView.webView?.stopFling()

    if (!chips.isDragEnabled()) return
    val slop = viewConfiguration.touchSlop
    var dragging = false

    while (true) {
        val event = awaitPointerEvent(pass = PointerEventPass.Initial)
        val changes = event.changes
        val pointer = changes.find { it.id == down.id }

        if (!dragging && pointer != null) {
            // Distance is measured from the down position; for example, a move of (6, 8) is 10 px,
            // which starts dragging only if slop is below 10.
            val total = pointer.position - down.position
            dragging = total.getDistance() > slop
        }
        if (dragging) {
            changes.forEach { it.consume() }
        }

        val allUp = changes.isEmpty() || changes.all { !it.pressed }
        if (allUp) break
    }
}
