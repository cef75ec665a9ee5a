/*
 * Finds the background file for a screen size. It first tries the exact path from
 * LabFileUtil.getFilePathBySize and posts it as is, even if that path is a directory. Otherwise it
 * scans the parent folder for files named "<w>_<h>_…" and picks one whose size, multiplied by a
 * whole factor, lands within ±precision pixels of the request. The result, or null when nothing
 * fits, is posted to liveData.
 */
package com.samsung.android.game.gamehome.gamelab.background.tasks

import android.content.Context

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.gamelab.utility.LabFileUtil
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase

import java.io.File
import kotlin.math.abs

class GetFileBySizeTask(initValue: RequestEvent? = null) :
    UseCase<File, GetFileBySizeTask.RequestEvent>(initValue) {

    private data class Info(
        val f: File,
        val width: Int,
        val height: Int
    )

    data class RequestEvent(
        val context: Context,
        val width: Int,
        val height: Int
    )

    /**
     * Pixel tolerance applied to both width and height when a scaled candidate is compared with
     * the requested size.
     */
    private val precision = 10

    override fun doTask(eventValue: RequestEvent): LiveData<File> {
        val mContext = eventValue.context
        val width = eventValue.width
        val height = eventValue.height

        val pathSize = LabFileUtil.getFilePathBySize(mContext, width, height)

        GLog.d("w = ${eventValue.width}, h = ${eventValue.height}, path = $pathSize")
        val userFile = File(pathSize)

        if (userFile.exists()) {
            GLog.d("file exist. dir = ${userFile.isDirectory}")
            liveData.postValue(userFile)
        } else {
            // parentFile may be null, and loadInfoList then returns an empty list, so the result
            // is null.
            val list = loadInfoList(userFile.parentFile)
            val info = findValidInfo(list, width, height)
            if (info != null) {
                GLog.d("was matched with ${info.f.name}")
                liveData.postValue(info.f)
            } else {
                GLog.d("file not exist")
                liveData.postValue(null)
            }
        }
        return liveData
    }

    /**
     * Keeps one best candidate across the list. A later entry replaces it only if its total pixel
     * error is strictly smaller, so on a tie the earlier file wins.
     */
    private fun findValidInfo(list: List<Info>, width: Int, height: Int): Info? {
        var valid: Info? = null

        for (i in list) {
            GLog.d("check $i")
            // The factor comes from integer division, first by width, then by height if that
            // fails. For example, a request of 1080x2280 with a 540x1136 file gives factor 2 and a
            // size of 1080x2272, which is 8 px off in height and so matches.
            val result =
                checkAspect(i, valid, width / i.width, width, height)
                    ?: checkAspect(i, valid, height / i.height, width, height)

            if (result != null) valid = result
        }

        return valid
    }

    private fun checkAspect(
        i: Info,
        valid: Info?,
        factor: Int,
        width: Int,
        height: Int
    ): Info? {
        val newWidth = factor * i.width
        val newHeight = factor * i.height

        return if (width in newWidth - precision..newWidth + precision &&
            height in newHeight - precision..newHeight + precision
        ) {
            if (valid == null) i
            else {
                // The stored best candidate's error is recomputed with both of its possible
                // factors, and the smaller one is kept, so it is compared fairly with the new
                // candidate.
                val previous = minOf(
                    abs(width / valid.width * valid.width - width) +
                        abs(width / valid.width * valid.height - height),
                    abs(height / valid.height * valid.width - width) +
                        abs(height / valid.height * valid.height - height)
                )
                val current =
                    abs(newWidth - width) + abs(newHeight - height)
                // Returning null here means "keep the current best", not "no match".
                return if (current < previous) i else null
            }
        } else null
    }


    /**
     * A name needs at least three '_'-separated parts, and the first two must parse as integers
     * (width, height). Names that don't parse are logged and skipped, and other files are ignored.
     */
    private fun loadInfoList(folder: File?): List<Info> {
        val list = mutableListOf<Info>()
        folder?.listFiles()?.forEach {
            val name = it.name
            val split = name.split('_')
            if (split.size > 2) {
                try {
                    val widthStr = split[0].toInt()
                    val heightStr = split[1].toInt()
                    list.add(Info(it, widthStr, heightStr))
                } catch (e: Throwable) {
                    GLog.e("can't parse name $it")
                }
            }
        }

        return list
    }
}
