package app.coupon.cache

import logging.LogUtil
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref

/**
 * Walks zip entries and keeps only two-part names such as img/banner.png or txt/text.txt. Image
 * entries are extracted below outputDir, and each path goes into the holder that matches its file
 * name. The text entry is read into the text holder. ZipBundleReader creates these Ref holders and
 * reads them after this call returns.
 */
internal class ZipEntryHandler(
    private val owner: ZipBundleReader,
    private val banner: Ref.ObjectRef<String>,
    private val bigPicture: Ref.ObjectRef<String>,
    private val largeIcon: Ref.ObjectRef<String>,
    private val text: Ref.ObjectRef<String>
) : (Sequence<ZipEntry>, ZipInputStream) -> Unit {
    override fun invoke(
        zipEntries: Sequence<ZipEntry>,
        zipInputStream: ZipInputStream
    ) {
        for (entry in zipEntries) {
            LogUtil.debug(entry.name)

            if (entry.isDirectory) {
                continue

            }
            val path = entry.name.split(File.separator)

            // A name such as img/a/b.png splits into three parts and is only logged.
            if (path.size != 2) {
                LogUtil.error("entry name = ${entry.name}")
            } else {


                if (path[0] == "img") {
                    val fileName = owner.outputDir + File.separator + entry.name
                    LogUtil.debug(fileName)

                    val file = File(fileName)

                    // Comparing canonical paths stops a name such as img/.. from landing outside
                    // outputDir/img, and such entries are skipped.
                    if (!isInside(File(owner.outputDir + File.separator + path[0]), file)) {
                        LogUtil.error("entry name = ${entry.name}")
                        continue
                    }

                    if (file.exists()) {
                        file.delete()
                    }

                    val directory = file.parentFile
                    if (directory != null) {
                        if (!directory.exists()) {
                            directory.mkdirs()
                        }
                    }

                    file.createNewFile()


                    // copyTo stops at the end of the current entry, so only this entry's bytes are
                    // written.
                    FileOutputStream(file).use { fos ->
                        zipInputStream.copyTo(fos)
                    }


                    // An image with an unknown name is still written but sets no holder. A later
                    // entry with the same role, such as banner.jpg after banner.png, overwrites
                    // the earlier path.
                    when (path[1]) {
                        in owner.bannerNames -> {
                            banner.element = fileName
                        }

                        in owner.bigPictureNames -> {
                            bigPicture.element = fileName
                        }

                        in owner.largeIconNames -> {
                            largeIcon.element = fileName
                        }

                        else -> {
                            LogUtil.error("no image ${entry.name}")
                        }

                    }
                } else if (path[0] == "txt" && path[1] == "text.txt") {
                    try {
                        // The reader is not closed, because closing it would close the zip stream.
                        // On failure, text keeps its earlier value.
                        text.element = zipInputStream.bufferedReader().readText()
                    } catch (e: Throwable) {
                        LogUtil.error(entry.name + ": " + e)
                    }
                } else {
                    LogUtil.error("entry name = ${entry.name}")
                }

            }
        }
    }

    private fun isInside(base: File, file: File): Boolean {
        val basePath = base.canonicalPath
        // Adding the separator keeps a sibling such as outputDir/imgX from matching outputDir/img.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }
}
