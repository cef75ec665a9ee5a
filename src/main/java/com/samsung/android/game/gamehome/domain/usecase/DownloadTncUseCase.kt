/*
 * Downloads a terms-of-service HTML document into the device's download directory and emits a
 * shortened path to it. fetchTnc runs on the IO dispatcher. It checks storage and write
 * permission, requests the file from GameLauncherService, and falls back to a stream from
 * DefaultTncPpUrlProvider on network failure. It then writes the stream through saveTncFile and
 * copies the file into MediaStore where supported. Every failure reaches the collector as an
 * exception thrown into the flow.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.domain.utility.DefaultTncPpUrlProvider
import com.samsung.android.game.gamehome.network.NetworkFailure
import com.samsung.android.game.gamehome.network.NetworkNoData
import com.samsung.android.game.gamehome.network.NetworkSuccess
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherService
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.FileUtil
import com.samsung.android.game.gamehome.utility.MediaStoreUtil
import com.samsung.android.game.gamehome.utility.StorageSpace
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoPermissionException
import com.samsung.android.game.gamehome.utility.resource.NoSpaceException
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.io.File
import java.io.InputStream

class DownloadTncUseCase(
    private val appContext: Context,
    private val gameLauncherApiService: GameLauncherService
) {
    /**
     * Builds a fresh DefaultTncPpUrlProvider on each call; fetchTnc uses this stream when the
     * download returns NetworkFailure.
     */
    fun openTncStream(): InputStream = createTncFileStore().openStream()

    fun createTncFileStore(): DefaultTncPpUrlProvider =
        DefaultTncPpUrlProvider(appContext = appContext)

    /**
     * The threshold is 1, so this reports low storage only when availableSpace returns zero or
     * less.
     */
    fun isStorageLow(): Boolean = StorageSpace.availableSpace() < 1L

    /**
     * Only applies on devices without MediaStore support; when supportsMediaStore is true this
     * always returns false.
     */
    fun lacksWritePermission(): Boolean {
        return !DeviceUtils.supportsMediaStore()
            && appContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
    }

    @OptIn(FlowPreview::class)
    fun fetchTnc(url: String): Flow<String> {
        // The flow carries a single URL, so flatMapMerge merges just one downloadFile LiveData,
        // and the checks run before any request is made.
        return flowOf(url)
            .onEach {
                // Space is checked first, so a device lacking both space and permission gets
                // NoSpaceException.
                if (isStorageLow()) throw NoSpaceException()
                if (lacksWritePermission()) throw NoPermissionException()
            }
            .flatMapMerge { gameLauncherApiService.downloadFile(it).asFlow() }
            .map { result ->
                val inputStream: InputStream = when (result) {
                    is NetworkSuccess -> result.value.byteStream()
                    is NetworkNoData -> throw NetworkNoDisplayDataException()
                    is NetworkFailure -> openTncStream()
                }

                // Every stream, downloaded or fallback, is written to the same download-directory
                // file.
                saveTncFile(inputStream = inputStream)
            }
            .onEach { if (it.isEmpty()) throw UnknownException() }
            .onEach {
                val originFile = File(it)
                // Without MediaStore support the file stays only where saveTncFile wrote it.
                when {
                    DeviceUtils.supportsMediaStore() -> {
                        // A null URI and a failed copy both end the flow with UnknownException.
                        val uri =
                            MediaStoreUtil.getOrCreateDownloadUri(context = appContext, originFile)
                                ?: throw UnknownException()
                        val isSuccess =
                            MediaStoreUtil.copyFileToUri(appContext, originFile, uri = uri)
                        if (!isSuccess) throw UnknownException()
                    }
                }
            }
            // Drops the leading segments of the saved file's path
            .map { it.split(File.separator).drop(2).joinToString(separator = File.separator) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Throws UnknownException when FileUtil returns no download directory; otherwise returns the
     * written file's path.
     */
    fun saveTncFile(inputStream: InputStream): String {
        val directory = FileUtil.getDownloadDirectory(context = appContext) ?: throw UnknownException()
        val tncFile = File(directory, "TermsOfService_GameLauncher.html").also { file ->
            FileUtil.copyStreamToFile(stream = inputStream, file = file)
        }
        return tncFile.path
    }

    companion object
}
