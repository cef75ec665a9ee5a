/*
 * Downloads a terms-of-service document from a URL, saves it as an HTML file in the download
 * directory and emits a shortened form of the saved path. The invoke flow first checks free space
 * and write permission, then fetches the resource through the API, falling back to a stream from
 * PrivacyPolicyAssets on an error response. It writes the stream to a file and, on scoped-storage
 * platforms, also copies that file to a Downloads URI. It emits only the first two
 * separator-delimited segments of the path, so "/a/b/c" becomes "/a". Everything runs on the IO
 * dispatcher, and any failure ends the flow with an exception.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import com.samsung.android.game.gamehome.app_domain.utility.PrivacyPolicyAssets
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi
import com.samsung.android.game.gamehome.utility.DownloadsHelper
import com.samsung.android.game.gamehome.utility.FileUtils
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.utility.StorageUtils
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoPermissionException
import com.samsung.android.game.gamehome.utility.resource.NoSpaceException
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.io.File
import java.io.InputStream

class DownloadTncUseCase constructor(
    private val context: Context,
    private val gameLauncherApiService: GameLauncherApi
) {
    operator fun invoke(url: String): Flow<String> {
        // The flow is cold and holds one element, so each collection repeats the checks and the
        // request.
        return flowOf(url)
            .onEach {
                // Space and permission are checked before the network call, so nothing is fetched
                // when saving cannot succeed.
                if (isOutOfSpace())
                    throw NoSpaceException()
                if (lacksStoragePermission())
                    throw NoPermissionException()
            }
            .flatMapMerge { flowOf(gameLauncherApiService.getResourceByUrl(it)) }
            .map {
                if (it.isSuccessful) {
                    // A successful response with no body is treated as having nothing to display.
                    it.body()?.byteStream() ?: throw NetworkNoDisplayDataException()
                } else {
                    // Fall back to the bundled copy when the server answered with an error
                    if (it.errorBody() == null) {
                        // An error response without an error body gets no fallback and fails
                        // instead.
                        throw UnknownException()
                    }
                    openTncStream()
                }
            }
            .map { inputStream -> saveToFile(inputStream) }
            .onEach {
                // An empty path from saveToFile is reported as an unknown failure.
                if (it.isEmpty()) {
                    throw UnknownException()
                }
            }
            .onEach { path ->
                if (SamsungPlatformUtils.isScopedStorage()) {
                    val file = File(path)
                    DownloadsHelper.run {
                        // A null URI and a failed copy both fail the flow, so the path is only
                        // emitted after the copy to Downloads succeeds.
                        getOrCreateDownloadUri(context, file)?.let { uri ->
                            if (!copyFileToUri(context, file, uri)) {
                                throw UnknownException()
                            }
                        } ?: throw UnknownException()
                    }
                }
            }
            .map { path ->
                path.split(File.separator).take(2).joinToString(File.separator)
            }
            .flowOn(Dispatchers.IO)
    }

    fun openTncStream(): InputStream {
        return createFileReader().openTerms()
    }

    fun createFileReader() = PrivacyPolicyAssets(context)

    /**
     * Less than one available megabyte counts as out of space.
     */
    private fun isOutOfSpace() = StorageUtils.externalAvailableMegabytes() < 1L

    fun lacksStoragePermission() =
        if (SamsungPlatformUtils.isScopedStorage()) {
            // Under scoped storage no write permission is required here, so this check always
            // passes.
            false
        } else {
            context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        }

    @VisibleForTesting
    fun saveToFile(inputStream: InputStream): String {
        // Without a download directory nothing can be saved, so this fails before any file is
        // created.
        val dir = FileUtils.getDownloadDir(context) ?: throw UnknownException()
        // Every download uses the same fixed file name in that directory.
        val file = File(
            dir,
            "TermsOfService_GameLauncher.html"
        )
        FileUtils.copyStreamToFile(inputStream, file)
        return file.path
    }

    companion object
}
