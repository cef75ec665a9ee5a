/*
 * Reads a stored zip bundle for key and turns it into notification resources. load takes the first
 * stream the store emits. parse hands the zip entries to a ZipEntryHandler, which writes the
 * images under outputDir and fills shared holders with their paths and the text.
 */
package app.coupon.cache

import logging.LogUtil
import network.result.GameLauncherErrorResult
import kotlinx.coroutines.flow.first
import promotion.NotificationResources
import java.io.InputStream
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref

internal class ZipBundleReader(private val repository: BackupStore, private val key: String, val outputDir: String) : GameLauncherErrorResult() {

    /**
     * The handler matches each entry's file name against these arrays to decide which path it
     * fills.
     */
    val bannerNames = arrayOf("banner.png", "banner.jpg")
    val bigPictureNames = arrayOf("bigPicture.png", "bigPicture.jpg")
    val largeIconNames = arrayOf("largeIcon.png", "largeIcon.jpg")

    override suspend fun load(): InputStream {
        LogUtil.trace()
        return repository.store.read(key).first()
    }

    override fun parse(input: InputStream): NotificationResources {
        val banner = Ref.ObjectRef<String>().apply { element = "" }
        val bigPicture = Ref.ObjectRef<String>().apply { element = "" }
        val largeIcon = Ref.ObjectRef<String>().apply { element = "" }
        val text = Ref.ObjectRef<String>().apply { element = "" }

        val handler = ZipEntryHandler(this, banner, bigPicture, largeIcon, text)
        input.use { inputStream ->
            ZipInputStream(inputStream).use { fis ->
                handler(generateSequence { fis.getNextEntry() }, fis)
            }
        }
        // Any part the bundle lacks stays an empty string.
        return NotificationResources(banner.element, bigPicture.element, largeIcon.element, text.element)
    }
}
