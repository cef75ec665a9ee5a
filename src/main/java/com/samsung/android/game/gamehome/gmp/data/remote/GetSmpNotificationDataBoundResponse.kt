/*
 * Downloads a zip for a notification and unpacks it. Image entries are written under folderPath,
 * and one text entry is read into memory. Each recognised file is mapped to the banner, big
 * picture, large icon or text field of the result, and any field with no matching entry is left as
 * an empty string.
 */
package com.samsung.android.game.gamehome.gmp.data.remote

import com.samsung.android.game.gamehome.gmp.FileUtil
import com.samsung.android.game.gamehome.gmp.network.SmpNotificationData
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.network.NetworkBoundResponse
import com.samsung.android.game.gamehome.network.NetworkSuccess
import java.io.File
import java.io.InputStream

class GetSmpNotificationDataBoundResponse(
    private val remoteDataSource: SmpNotificationRemoteDataSource,
    private val url: String,
    private val folderPath: String
) : NetworkBoundResponse<SmpNotificationData>() {

    private val bannerNames = arrayOf("banner.png", "banner.jpg")
    private val bigPictureNames = arrayOf("bigPicture.png", "bigPicture.jpg")
    private val largeIconNames = arrayOf("largeIcon.png", "largeIcon.jpg")

    private val imageFolderName = "img"

    private val textExtension = "txt"
    private val textFileName = "text.txt"

    override fun createCall() = AppLogger.trace().run { remoteDataSource.fetchNotificationData(url) }

    override fun processResponse(response: NetworkSuccess<*>) : SmpNotificationData {
        var banner = ""
        var bigPicture = ""
        var largeIcon = ""
        var text = ""

        with(FileUtil) {
            (response.body as InputStream).unzip { sequence, zis ->
                sequence.forEach { entry ->
                    AppLogger.debug(entry.name)
                    if (!entry.isDirectory) {
                        // Expected layout: <folder>/<file>
                        val split = entry.name.split(File.separator)
                        // Only entries exactly one folder deep are used; deeper or top-level files
                        // are logged and skipped.
                        if (split.size == 2) {
                            if (split[0] == imageFolderName) {
                                // For example, folderPath /d and entry img/banner.jpg give
                                // /d/img/banner.jpg.
                                val imagePath = "$folderPath${File.separator}${entry.name}"

                                FileUtil.createFile(imagePath).apply {
                                    outputStream().use {
                                        // Copies only the current entry's bytes, because the zip
                                        // stream stops at the entry's end.
                                        zis.copyTo(it)
                                    }
                                }

                                when {
                                    // If both the .png and .jpg variants are present, whichever
                                    // comes later in the archive wins.
                                    bannerNames.contains(split[1]) -> banner = imagePath
                                    bigPictureNames.contains(split[1]) -> bigPicture = imagePath
                                    largeIconNames.contains(split[1]) -> largeIcon = imagePath
                                    else -> {
                                        // The unrecognised image has already been written to disk
                                        // at this point.
                                        AppLogger.error("no image ${entry.name}")
                                    }
                                }
                            } else if (split[0] == textExtension && split[1] == textFileName) {
                                runCatching {
                                    // A read failure is logged and leaves text empty, so the other
                                    // fields are still returned.
                                    text = zis.bufferedReader().readText()
                                }.onFailure {
                                    AppLogger.error(entry.name, it)
                                }
                            } else {
                                AppLogger.error("entry name = ${entry.name}")
                            }
                        }
                        else {
                            AppLogger.error("entry name = ${entry.name}")
                        }
                    }
                }
            }
        }

        return SmpNotificationData(banner, bigPicture, largeIcon, text)
    }
}
