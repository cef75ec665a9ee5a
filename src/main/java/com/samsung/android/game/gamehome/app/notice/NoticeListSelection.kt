package com.samsung.android.game.gamehome.app.notice

import android.app.Activity
import android.net.Uri
import compose.ComposeState
import ui.state.NoticeUiState

/**
 * Opens the notice whose id matches [selectedNoticeId] once and marks the selection as handled.
 */
internal suspend fun selectNoticeFromList(
    selectedNoticeId: String?,
    activity: Activity,
    openLink: (Uri) -> Unit,
    noticeSelectionHandled: ComposeState<Boolean>,
    uiState: ComposeState<NoticeUiState>
) {
    // The handled flag makes this one-shot across repeated calls.
    if (noticeSelectionHandled.value) return
    if (selectedNoticeId != null) {
        // If the item isn't loaded yet, it returns without setting the flag, so a later call
        // retries.
        val notice = uiState.value.items.firstOrNull { it.id == selectedNoticeId } ?: return
        // Set before opening so a repeated call cannot open it twice.
        noticeSelectionHandled.value = true
        openWithWebViewCheck(activity, notice, openLink)
    }
}
