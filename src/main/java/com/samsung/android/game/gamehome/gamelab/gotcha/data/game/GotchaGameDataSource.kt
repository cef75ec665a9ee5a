package com.samsung.android.game.gamehome.gamelab.gotcha.data.game

import android.webkit.MimeTypeMap
import java.io.File

/**
 * The gotcha images' file rules: saved images are PNG files (".png", as LabFileUtil writes them);
 * PNG, JPEG, GIF and WebP images are read. An image and its companion file share the path without
 * the extension.
 */
class GotchaGameDataSource : GameDataSource {
    override val extensions: Array<String> = arrayOf("png", "jpg", "jpeg", "gif", "webp")
    override val fileSuffix: String = ".png"

    override fun hasExtension(filePath: String, extension: String): Boolean =
        filePath.endsWith(extension, ignoreCase = true)

    override fun getCommonPath(commonFilePath: String): String {
        val extension = getFileExtension(commonFilePath)
        return if (extension.isEmpty()) commonFilePath else commonFilePath.dropLast(extension.length + 1)
    }

    override fun isValidPath(filePath: String): Boolean =
        File(filePath).isFile && extensions.contains(getFileExtension(filePath).lowercase())

    override fun getFileExtension(filePath: String): String =
        File(filePath).name.substringAfterLast('.', "")

    override fun supportedMimeTypes(): Array<String> =
        extensions.mapNotNull { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) ?: "image/$it" }
            .distinct().toTypedArray()
}
