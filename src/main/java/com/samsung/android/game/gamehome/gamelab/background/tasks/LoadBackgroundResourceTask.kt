/*
 * Loads the background bitmap for a screen size, in two steps. GetFileBySizeTask resolves the
 * file. On the IO thread, a matched directory gives a null bitmap. A matched file is decoded first
 * as a small preview and then at full size, and each result is posted. With no match, it falls
 * back to the last-selected image path. Any failed decode ends with a ResultEvent of null and
 * false.
 */
package com.samsung.android.game.gamehome.gamelab.background.tasks

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.extension.observeOnce

import java.io.File

/**
 * To load Default or User BG depending on status
 */
class LoadBackgroundResourceTask(initValue: RequestEvent? = null) :
    UseCase<LoadBackgroundResourceTask.ResultEvent, LoadBackgroundResourceTask.RequestEvent>(
        initValue
    ) {
    /**
     * Divisor for the preview decode size. For example, 1080x2220 becomes 77x158 through integer
     * division.
     */
    private val previewRatio = 14

    data class RequestEvent(
        val context: Context,
        val width: Int,
        val height: Int
    )

    /**
     * mathAspect is true only when the bitmap came from the size-matched file, or when that match
     * was a directory. isPreview marks the downscaled first result.
     */
    data class ResultEvent(
        val bitmap: Bitmap?,
        val mathAspect: Boolean,
        val isPreview: Boolean = false
    )

    override fun doTask(eventValue: RequestEvent): LiveData<ResultEvent> {

        GLog.d("load for width = ${eventValue.width}, height = ${eventValue.height}")

        val context = eventValue.context
        val width = eventValue.width
        val height = eventValue.height
        /**
         * Only the first lookup result is processed, because observeOnce is used.
         */
        observeOnce(GetFileBySizeTask(GetFileBySizeTask.RequestEvent(context, width, height)).asLiveData(), Observer {
            processFile(context, width, height, it)
        })

        return liveData
    }

    private fun processFile(context: Context, w: Int, h: Int, file: File?) {
        // Decoding runs off the main thread, which is why every result goes through postValue.
        onIoThread {
            val ww = w / previewRatio
            val hh = h / previewRatio

            if (file != null) {
                // A directory stored at the background's name means the image was removed, so the
                // result is a null bitmap that still counts as matched.
                if (file.isDirectory) {
                    GLog.d("user removed image")
                    //if a directory stored with the bg name instead of file
                    liveData.postValue(ResultEvent(null, true))
                } else {
                    val path = file.path
                    val loadAspectRatioBmpForBg = LabFileUtil.loadBitmap(path, ww, hh)
                    // The preview is posted before the full decode so observers can show something
                    // early. If the preview fails, the full-size decode is not attempted.
                    if (loadAspectRatioBmpForBg != null) {
                        liveData.postValue(ResultEvent(loadAspectRatioBmpForBg, true, true))
                        GLog.d("loaded aspect preview w = ${loadAspectRatioBmpForBg.width}, h = ${loadAspectRatioBmpForBg.height}")
                        val loadFullBmpForBg = LabFileUtil.loadBitmap(path, w, h)
                        if (loadFullBmpForBg != null) {
                            liveData.postValue(ResultEvent(loadFullBmpForBg, true))
                            GLog.d("loaded aspect bmp w = ${loadFullBmpForBg.width}, h = ${loadFullBmpForBg.height}")
                            // Returning here skips the failure result below.
                            return@onIoThread
                        }
                    }
                    // This is also reached after a preview was already posted if the full decode
                    // failed, so observers may get a preview followed by a null result.
                    GLog.e("can't decode bitmap for w = $w, h = $h, path = $path")
                    liveData.postValue(ResultEvent(null, false))
                }
            } else {
                // When no file matched the size, the last selected image is used instead. It is
                // reported with mathAspect false.
                val pathSelect = LabFileUtil.getFilePathForLastSelected(context)
                GLog.d("path for selected = $pathSelect")
                val loadAspectRatioBmpForSelect = LabFileUtil.loadBitmap(pathSelect, ww, hh)
                if (loadAspectRatioBmpForSelect != null) {
                    liveData.postValue(ResultEvent(loadAspectRatioBmpForSelect, false, true))
                    val loadFullBmpForSelect = LabFileUtil.loadBitmap(pathSelect, w, h)
                    if (loadFullBmpForSelect != null) {
                        GLog.d("loaded selected bmp w = ${loadFullBmpForSelect.width}, h = ${loadFullBmpForSelect.height}")
                        liveData.postValue(ResultEvent(loadFullBmpForSelect, false))
                        return@onIoThread
                    }
                }

                // Reached when either decode of the selected image fails.
                GLog.e("can't find any bitmaps for w = $w, h = $h, pathSelect = $pathSelect")
                liveData.postValue(ResultEvent(null, false))
            }
        }
    }
}
