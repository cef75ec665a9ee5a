/*
 * Exposes three document storage operations through one object, and each forwards its arguments
 * unchanged to BnRDocumentStorageAccessHelper and returns that helper's result as is.
 */
package com.samsung.android.game.gamehome.utility.smartswitch

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

object SmartSwitchUtil {
    fun copyFileToDirUri(context: Context, srcFile: File, dstUri: Uri): Int {
        return BnRDocumentStorageAccessHelper.copyFileToDirUri(context, srcFile, dstUri)
    }

    fun moveUrisToDir(context: Context, baseUri: Uri, srcUris: Collection<Uri>, dstDir: File): Int {
        return BnRDocumentStorageAccessHelper.moveUrisToDir(context, baseUri, srcUris, dstDir)
    }

    /**
     * The Uri list comes straight from the helper, with no filtering here.
     */
    fun getPathUris(context: Context, intent: Intent): List<Uri> {
        return BnRDocumentStorageAccessHelper.getPathUris(context, intent)
    }
}
