/*
 * Publishes an app file into the shared Downloads collection through the content resolver, in two
 * steps. findOrCreateDownloadUri finds an entry whose display name equals the file name, or
 * inserts a new one with a MIME type guessed from the extension. copyFileToUri then truncates that
 * entry and copies the file's bytes into it. The Uri from the first step must be passed to the
 * second, which is what TestUtils.exportFile does.
 */
package app.util8

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.logging.Forest
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

internal object DownloadsExporter {
    /**
     * Resolved once on first use: on Android 10 (Q) and later it is the Downloads collection, and
     * on earlier versions it is the generic external files table.
     */
    val downloadsUri: Uri by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Downloads.EXTERNAL_CONTENT_URI
        else MediaStore.Files.getContentUri("external")
    }

    fun findOrCreateDownloadUri(context: Context, file: File): Uri? {
        var resolve: Uri? = null
        context.contentResolver.query(
                downloadsUri,
                arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME),
                "${MediaStore.Files.FileColumns.DISPLAY_NAME} = ?",
                arrayOf(file.name),
                null,
        )?.use { cursor ->
            val columnIdIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val nameIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
            // The name is compared again in code, and the loop stops at the first exact match, so
            // when several rows share the name only the earliest one returned is used.
            while (resolve == null && cursor.moveToNext()) {
                val id = cursor.getLong(columnIdIdx)
                val name = cursor.getString(nameIdx)
                if (name == file.name) {
                    resolve = ContentUris.withAppendedId(downloadsUri, id)
                }
            }
        }
        if (resolve == null) {
            // Only the text after the last dot is used as the extension, so "a.tar.gz" is looked
            // up as "gz"; a name with no dot gives an empty extension.
            val mimeType = MimeTypeMap
                    .getSingleton()
                    .getMimeTypeFromExtension(file.name.substringAfterLast('.', ""))
            ContentValues().apply {
                put(MediaStore.Files.FileColumns.DISPLAY_NAME, file.name)
                put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType)
            }.let {
                val contentResolver = context.contentResolver
                // insert may return null, and the method then returns null, which exportFile logs
                // as an error without copying.
                resolve = contentResolver.insert(downloadsUri, it)
            }
        }
        return resolve
    }

    fun copyFileToUri(context: Context, file: File, resolve: Uri): Boolean {
        // Mode "wt" opens the entry for writing and truncates it, so an existing Downloads entry
        // is fully replaced and not partly overwritten.
        context.contentResolver
                .openFileDescriptor(resolve, "wt")?.use { pfd ->
                    val inputStream = FileInputStream(file)
                    val outputStream = FileOutputStream(pfd.fileDescriptor)
                    val sourceChannel = inputStream.channel
                    val targetChannel = outputStream.channel
                    try {
                        // Copies the whole source in one channel-to-channel call, starting at
                        // offset 0 and using the size measured at this moment.
                        sourceChannel.transferTo(0, sourceChannel.size(), targetChannel)
                    } catch (e: Throwable) {
                        // Log error and return false
                        Forest.error("File transfer failed: $e")
                        // This return still runs the finally block, so both channels and both
                        // streams are closed before false is returned; use then closes the
                        // descriptor.
                        return false
                    } finally {
                        targetChannel.close()
                        sourceChannel.close()
                        outputStream.close()
                        inputStream.close()
                    }
                } ?: return false
        // Reached only when the descriptor opened and the transfer did not throw.
        return true
    }
}
