package com.samsung.android.game.gamehome.gmp.data.remote

import com.samsung.android.game.gamehome.gmp.ZipFileUtils
import com.samsung.android.game.gamehome.gmp.network.SmpNotificationResources
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.GameLauncherErrorMapper
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.flow.first

/** Reads banner/icon image files and text from a ZIP stream. */
class GmpZipContentReader(
    private val remoteDataSource: GmpRemoteStream,
    private val url: String,
    private val folderPath: String
) : GameLauncherErrorMapper<SmpNotificationResources>() {

    private val bannerNames = arrayOf("banner.png", "banner.jpg")
    private val bigPictureNames = arrayOf("bigPicture.png", "bigPicture.jpg")
    private val largeIconNames = arrayOf("largeIcon.png", "largeIcon.jpg")
    private val imageFolderName = "img"
    private val textFolderName = "txt"
    private val textFileName = "text.txt"

    override suspend fun fetchZipStream(): InputStream? {
        AppLogger2.start()
        return remoteDataSource.streamData(url).first()
    }

    override suspend fun readContent(data: InputStream): SmpNotificationResources {
        return extractContent(data)
    }

    /**
     * Writes the ZIP's image entries to files under [folderPath], reads the text entry
     * and returns the resulting file paths and text.
     */
    private suspend fun extractContent(stream: InputStream): SmpNotificationResources {
        var xmlData = ""
        var pathBanner = ""
        var pathBigPicture = ""
        var pathLargeIcon = ""
        ZipFileUtils.instance.forEachZipEntry(stream) { zipEntries, inputStream ->
            zipEntries.forEach { zipEntry ->
                AppLogger2.d(zipEntry.name)
                if (!zipEntry.isDirectory) {
                    val splitName = zipEntry.name.split(File.separator)
                    if (splitName.size == 2) {
                        if (splitName[0] == imageFolderName) {
                            val filePath = "$folderPath${File.separator}${zipEntry.name}"
                            val file = ZipFileUtils.instance.createFile(filePath)
                            FileOutputStream(file).use { fileOutputStream ->
                                inputStream.copyTo(fileOutputStream)
                            }
                            when (splitName[1]) {
                                in bannerNames -> {
                                    pathBanner = filePath
                                }

                                in bigPictureNames -> {
                                    pathBigPicture = filePath
                                }

                                in largeIconNames -> {
                                    pathLargeIcon = filePath
                                }

                                else -> {
                                    AppLogger2.w("no image " + zipEntry.name)
                                }
                            }
                        } else if (splitName[0] == textFolderName && splitName[1] == textFileName) {
                            runCatching {
                                xmlData = inputStream.bufferedReader().readText()
                            }.onFailure { e ->
                                AppLogger2.w(zipEntry.name, e)
                            }
                        } else {
                            AppLogger2.w("entry name = " + zipEntry.name)
                        }
                    } else {
                        AppLogger2.w("entry name = " + zipEntry.name)
                    }
                }
            }
        }
        return SmpNotificationResources(pathBanner, pathBigPicture, pathLargeIcon, xmlData)
    }
}
