/*
 * Consumes every pointer change in the Initial pass, before descendants see it, looping until the
 * calling coroutine is cancelled.
 */
package com.samsung.android.game.gamehome.app.notification.compose

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.blockPointerInput() {
    while (true) {
        awaitPointerEvent(PointerEventPass.Initial).changes.forEach { pointerInputChange ->
            pointerInputChange.consume()
        }
    }
}
