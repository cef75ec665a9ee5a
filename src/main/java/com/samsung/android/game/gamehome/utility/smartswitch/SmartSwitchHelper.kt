/*
 * Forwards file copying and URI extraction unchanged to SmartSwitchFileUtils, giving callers one
 * object as the entry point; each result is whatever the matching SmartSwitchFileUtils call
 * returns.
 */
package com.samsung.android.game.gamehome.utility.smartswitch

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

object SmartSwitchHelper {

    fun copyFile(context: Context, srcFile: File, dstUri: Uri): Int =
        SmartSwitchFileUtils.copyFile(context, srcFile, dstUri)

    fun extractUris(context: Context, intent: Intent): List<Uri> =
        SmartSwitchFileUtils.extractUris(context, intent)

    fun copyUris(context: Context, baseUri: Uri, srcUris: Collection<Uri>, dstDir: File): Int =
        SmartSwitchFileUtils.copyUris(context, baseUri, srcUris, dstDir)
}
