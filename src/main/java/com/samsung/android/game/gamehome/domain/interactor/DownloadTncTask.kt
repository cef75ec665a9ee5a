/*
 * Produces a local file path to a terms-of-service HTML page and reports it through the inherited
 * liveData. The page is downloaded, with a bundled copy as the fallback. doTask posts loading and
 * stops with an error if storage is short or write permission is missing; otherwise it asks
 * gameLauncherService to download the value passed in. handleTncResponse turns the response into a
 * stream, saveTncFile writes it under a fixed name in the download folder, and the saved path or
 * an error is posted.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.network.ApiEmptyResponse
import com.samsung.android.game.gamehome.network.ApiErrorResponse
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import com.samsung.android.game.gamehome.domain.utility.TncPpUrlHelper
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.FileUtils
import com.samsung.android.game.gamehome.utility.StorageUtil
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoPermissionException
import com.samsung.android.game.gamehome.utility.resource.NoSpaceException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import org.koin.core.component.inject
import java.io.File
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody

class DownloadTncTask(
    initValue: String
) : UseCase<Resource2<String>, String>(initValue) {

    private val context: Context by inject()
    private val gameLauncherService: GameLauncherApiService by inject()
    val fileUtil by lazy { FileUtils }
    /**
     * Built on first use, so the helper is only created when a network error sends
     * handleTncResponse to the bundled page.
     */
    val tncPpUrlHelper: TncPpUrlHelper by lazy {
        TncPpUrlHelper(context)
    }

    /**
     * Only applies before scoped storage; on a scoped-storage device it returns false without
     * checking the permission.
     */
    fun lacksStoragePermission(): Boolean {
        return !DeviceInfo.isScopedStorage() &&
            context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED
    }

    // True when the free storage is below the required minimum
    fun hasEnoughSpace(): Boolean {
        // With LEAST_SPACE_REQUIRED at 1, an available value of 0 gives true, and doTask then
        // posts NoSpaceException.
        return StorageUtil.getAvailableStorage() < LEAST_SPACE_REQUIRED
    }

    override fun doTask(eventValue: String): LiveData<Resource2<String>> {
        // Loading is posted before the checks, so observers can see loading followed directly by
        // an error.
        liveData.postValue(Resource2.loading())
        // The storage check runs before the permission check, so a device short of both reports
        // only NoSpaceException.
        return if (hasEnoughSpace()) {
            liveData.postValue(Resource2.error(NoSpaceException()))
            liveData
        } else if (lacksStoragePermission()) {
            liveData.postValue(Resource2.error(NoPermissionException()))
            liveData
        } else {
            // The download result is handled in the observer callback, and doTask returns liveData
            // before that result arrives.
            gameLauncherService.downloadFile(eventValue).observeOnce {
                handleTncResponse(it)
            }
            liveData
        }
    }

    private fun handleTncResponse(response: ApiResponse<ResponseBody>) {
        // Response types other than the three handled here post nothing, which leaves loading as
        // the last posted value.
        when (response) {
            is ApiSuccessResponse -> {
                val path = saveTncFile(response.body.byteStream())
                if (path.isNullOrEmpty()) {
                    liveData.postValue(Resource2.error(UnknownException()))
                } else {
                    liveData.postValue(Resource2.success(path))
                }
            }
            is ApiErrorResponse -> {
                Logger.warn("Network Error. Use local resource.")
                // On a network error the bundled page is saved instead, so the caller still
                // receives a path.
                val localPath = saveTncFile(getLocalTncStream())
                if (localPath.isNullOrEmpty()) {
                    liveData.postValue(Resource2.error(UnknownException()))
                } else {
                    liveData.postValue(Resource2.success(localPath))
                }
            }
            is ApiEmptyResponse -> {
                // An empty response gets no local fallback, unlike the error case.
                liveData.postValue(Resource2.error(NetworkNoDisplayDataException()))
            }
            else -> {
                // No Op
            }
        }
    }

    private fun getLocalTncStream(): InputStream {
        return tncPpUrlHelper.localTncInputStream
    }

    /**
     * Returns null when the download folder can't be obtained or the copy throws IOException; both
     * callers in handleTncResponse turn a null or empty path into UnknownException.
     */
    fun saveTncFile(inputStream: InputStream): String? {
        var tncFilePath: String? = null
        val tncDirFile = fileUtil.getDownloadDir(context)

        if (tncDirFile == null) {
            Logger.error("Makes and get download folder is failed.")
        } else {
            try {
                // The file name is fixed, so every call writes to the same path inside the
                // download folder.
                val tncFile = File(tncDirFile, TNC_FILE_NAME)
                fileUtil.copyStreamToFile(inputStream, tncFile)
                tncFilePath = tncFile.path
            } catch (e: IOException) {
                Logger.error("Write tnc file failed")
            }
        }
        return tncFilePath
    }

    companion object {
        const val LEAST_SPACE_REQUIRED = 1L

        private const val TNC_FILE_NAME: String = "TermsOfService_GameLauncher.html"
    }
}
