/*
 * Starts an audio download requested by the web page. It validates the parameters, enqueues the
 * file into the public Downloads folder through DownloadManager, records the returned id in the
 * controller's download binding, and tells the page the download is pending. Every failure path
 * reports back to the page through sendDownloadFailure with the code download.unknown and returns
 * without touching the binding.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import app.web.bridge.PendingDownload
import app.web.bridge.WebBridge
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import logging.AppLog
import org.json.JSONObject

internal class DownloadAudioAction(
    private val controller: StellaProfileWebController,
    private val itemId: String,
    private val requestId: String,
    private val url: String,
    private val fileName: String,
    private val mimeType: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = controller.downloadBinding
        val target = binding.sourceClass as StellaProfileWebController
        // The file name must resolve inside Downloads; a name such as ../x escapes the folder and
        // is rejected before anything is enqueued.
        if (itemId.isBlank() || requestId.isBlank() || url.isBlank() || fileName.isBlank() || !isInsideDownloads(fileName)) {
            AppLog.error("[Stella] AudioDownload invalid params itemId=$itemId requestId=$requestId")
            target.sendDownloadFailure(itemId, requestId, "download.unknown", "invalid params")
            return
        }
        val enqueue = try {
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION)
            if (mimeType != null && !mimeType.isBlank()) {
                request.setMimeType(mimeType)
            }
            binding.downloadManager.enqueue(request)
        } catch (e: Exception) {
            AppLog.error("[Stella] AudioDownload enqueue failed itemId=$itemId requestId=$requestId", e)
            val message = e.message
            target.sendDownloadFailure(itemId, requestId, "download.unknown", message)
            return
        }
        // Both maps are filled: entries maps the download id to the item and request, and pending
        // maps the request id to the download id, which is what cancellation looks up.
        binding.entries.put(enqueue, PendingDownload(itemId, requestId))
        binding.pending.put(requestId, enqueue)
        val payload = JSONObject()
            .put("method", "AUDIO_DOWNLOAD_PROGRESS_CHANGED")
            .put("params", WebBridge.pendingDownloadJson(itemId, requestId))
        target.webBridge.dispatchToWeb(payload, false)
    }

    private fun isInsideDownloads(name: String): Boolean {
        return try {
            val base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).canonicalFile
            val resolved = File(base, name).canonicalFile
            // Comparing against base plus a separator rejects paths outside the folder and also
            // the folder itself; for example, a name of "." resolves to base and fails.
            resolved.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }
}
