/*
 * Downloads a ZIP through GmpRemoteStream and unpacks it. Image entries under img/ are written
 * below folderPath, and txt/text.txt is read into a string; the paths and the text form one
 * result. asFlow runs fetchZipStream and then readContent, and turns any thrown error, including a
 * null stream, into an Error state.
 */
package com.samsung.android.game.gamehome.gmp.data.remote

import com.samsung.android.game.gamehome.gmp.ZipFileUtils
import com.samsung.android.game.gamehome.gmp.ZipFileUtils.forEachZipEntry
import com.samsung.android.game.gamehome.gmp.network.SmpNotificationResourcesResponse as SmpNotificationResources
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.model.LoadState
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/** Reads banner/icon image files and text from a ZIP stream. */
class GmpZipContentReader(
    private val remoteDataSource: GmpRemoteStream,
    private val url: String,
    private val folderPath: String
) {

    /**
     * Each name is matched exactly, case included, against the file part of an img/ entry; the PNG
     * and JPG variants fill the same slot.
     */
    private val bannerNames = arrayOf("banner.png", "banner.jpg")
    private val bigPictureNames = arrayOf("bigPicture.png", "bigPicture.jpg")
    private val largeIconNames = arrayOf("largeIcon.png", "largeIcon.jpg")
    private val imageFolderName = "img"
    private val textFolderName = "txt"
    private val textFileName = "text.txt"

    /** Loading, then the extracted contents, or the error of the download or of the extraction. */
    fun asFlow(): Flow<LoadState<SmpNotificationResources>> = flow {
        // Loading goes out before the download starts, so collectors see it even when the fetch
        // fails.
        emit(LoadState.Loading)
        val result = runCatching {
            // A null stream becomes an IllegalStateException naming the URL and ends up as
            // LoadState.Error.
            readContent(fetchZipStream() ?: throw IllegalStateException("no content: $url"))
        }
        emit(result.fold({ LoadState.Success(it) }, { LoadState.Error(it) }))
    }

    suspend fun fetchZipStream(): InputStream? {
        AppLogger2.start()
        // Only the first emitted value is taken; FileDownloadDataSourceImpl emits exactly once,
        // either the body or null.
        return remoteDataSource.streamData(url).first()
    }

    suspend fun readContent(data: InputStream): SmpNotificationResources {
        return extractContent(data)
    }

    /**
     * Writes the ZIP's image entries to files under [folderPath], reads the text entry
     * and returns the resulting file paths and text.
     */
    private suspend fun extractContent(stream: InputStream): SmpNotificationResources {
        // Slots whose entries are absent from the archive stay as empty strings in the result.
        var xmlData = ""
        var pathBanner = ""
        var pathBigPicture = ""
        var pathLargeIcon = ""
        stream.forEachZipEntry { zipEntries, inputStream ->
            zipEntries.forEach { zipEntry ->
                AppLogger2.d(zipEntry.name)
                if (!zipEntry.isDirectory) {
                    // "img/banner.png" splits into ["img", "banner.png"]; "img/a/b.png" (three
                    // parts) and "text.txt" (one part) are only logged.
                    val splitName = zipEntry.name.split(File.separator)
                    if (splitName.size == 2) {
                        if (splitName[0] == imageFolderName) {
                            // The entry's relative path is kept, so "img/banner.png" is written to
                            // folderPath/img/banner.png.
                            val filePath = "$folderPath${File.separator}${zipEntry.name}"
                            val file = ZipFileUtils.createFile(filePath)
                            // The bytes are written before the name is checked, so unrecognized
                            // images are still saved; an existing file at that path is
                            // overwritten.
                            FileOutputStream(file).use { fileOutputStream ->
                                inputStream.copyTo(fileOutputStream)
                            }
                            when (splitName[1]) {
                                in bannerNames -> {
                                    // If both banner.png and banner.jpg are present, whichever is
                                    // handled later wins.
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
                                // Rethrowing stops the extraction, and asFlow emits the error;
                                // image files already written stay on disk.
                                throw e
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
        // The arguments are positional: banner, big picture, large icon, then the text.
        return SmpNotificationResources(pathBanner, pathBigPicture, pathLargeIcon, xmlData)
    }
}
