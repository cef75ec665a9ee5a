/*
 * Queries a content URI for its display-name column alone. isFileAvailable reports whether the
 * query returns at least one row, and getFileName returns the first row's value. Both log and
 * return false or null when no cursor or no row comes back.
 */
package com.samsung.android.game.gamehome.util

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

import com.samsung.android.game.gamehome.log.logger.GLog

object ContentUriUtil {

    fun isFileAvailable(contentResolver: ContentResolver, contentUri: Uri) : Boolean {
        val cursor = getMetaCursor(contentResolver, contentUri)
        // use closes the cursor when the block ends, including on the early return from inside it.
        cursor?.use {
            if (it.moveToFirst()) {
                return true
            } else {
                GLog.e("Can not find file name for uri : $contentUri")
            }
        } ?: kotlin.run {
            GLog.e("Uri is invalid or something went wrong : $contentUri")
            return false
        }

        // Reached when the cursor exists but has no rows.
        return false
    }

    fun getFileName(contentResolver: ContentResolver, contentUri: Uri): String? {
        val cursor = getMetaCursor(contentResolver, contentUri)
        cursor?.use {
            if (it.moveToFirst()) {
                // Index 0 is DISPLAY_NAME, because the projection requests only that column.
                return it.getString(0)
            } else {
                GLog.e("Can not find file name for uri : $contentUri")
            }
        } ?: kotlin.run {
            GLog.e("Uri is invalid or something went wrong : $contentUri")
            return null
        }

        return null
    }

    private fun getMetaCursor(contentResolver: ContentResolver, contentUri: Uri) : Cursor? {
        // There is no selection, selection arguments or sort order, so the first row is whatever
        // the provider returns first.
        return contentResolver.query(contentUri, arrayOf(OpenableColumns.DISPLAY_NAME),null, null,null)
    }
}
