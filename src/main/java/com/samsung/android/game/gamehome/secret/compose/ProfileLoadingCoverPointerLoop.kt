package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

// 로딩 커버가 떠 있는 동안 포인터 이벤트를 계속 받기만 한다.
internal suspend fun AwaitPointerEventScope.profileLoadingCoverPointerLoop() {
    while (true) {
        // Events are awaited but never consumed; the loop ends only when the scope is cancelled.
        awaitPointerEvent()
    }
}
