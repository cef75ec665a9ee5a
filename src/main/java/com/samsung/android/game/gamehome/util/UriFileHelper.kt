/*
 * Looks up a content Uri's display name through the ContentResolver, either to return the name or
 * only to check that a row exists. Both paths log and then return null or false when the query
 * gives no cursor, gives no rows or throws.
 */
package com.samsung.android.game.gamehome.util

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import com.samsung.android.game.gamehome.log.logger.AppLogger2

object UriFileHelper {
    fun getFileName(
        contentResolver: ContentResolver,
        contentUri: Uri,
    ): String? {
        try {
            // The projection has only DISPLAY_NAME, so column 0 holds the name. use closes the
            // cursor whether or not a row is found.
            val fileName = queryDisplayName(contentResolver, contentUri)?.use {
                if (it.moveToFirst()) {
                    it.getString(0)
                } else {
                    AppLogger2.logError("Can not find file name for uri : $contentUri")
                    null
                }
            }
            if (fileName != null) {
                return fileName
            }
            AppLogger2.logError("Uri is invalid or something went wrong : $contentUri")
        } catch (e: Exception) {
            AppLogger2.logError("Exception while getting file name for uri : $contentUri / ${e.message}")
        }
        return null
    }

    fun queryDisplayName(resolver: ContentResolver, uri: Uri): Cursor? =
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)

    fun isFileAvailable(
        contentResolver: ContentResolver,
        contentUri: Uri,
    ): Boolean {
        try {
            val cursor = queryDisplayName(contentResolver, contentUri) ?: run {
                AppLogger2.logError("Uri is invalid or something went wrong : $contentUri")
                return false
            }
            cursor.use {
                // Availability means only that the query returned at least one row; the file's
                // content is never opened.
                if (it.moveToFirst()) {
                    return true
                } else {
                    AppLogger2.logError("Can not find file name for uri : $contentUri")
                }
            }
        } catch (e: Exception) {
            AppLogger2.logError("Exception while checking file availability for uri : $contentUri / ${e.message}")
        }
        return false
    }
}
