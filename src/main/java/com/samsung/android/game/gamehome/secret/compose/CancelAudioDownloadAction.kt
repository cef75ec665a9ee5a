/*
 * Cancels an audio download that the web page started. It uses the request id to find the
 * DownloadManager id recorded at enqueue time, then drops both bookkeeping entries and removes the
 * download.
 */
package com.samsung.android.game.gamehome.secret.compose

import kotlinx.coroutines.CoroutineScope
import logging.AppLog

internal class CancelAudioDownloadAction(
    private val controller: StellaProfileWebController,
    private val itemId: String,
    private val requestId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = controller.downloadBinding
        val downloadId = binding.pending.remove(requestId)
        // An unknown or already-cancelled requestId yields null, so the call then does nothing and
        // logs nothing.
        if (downloadId != null) {
            binding.entries.remove(downloadId)
            binding.downloadManager.remove(downloadId)
            AppLog.info("[Stella] AudioDownload cancelled itemId=$itemId requestId=$requestId")
        }
    }
}
