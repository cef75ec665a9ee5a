package com.samsung.android.game.gamehome.gamelab.gotcha.data.game

/**
 * The file rules of the gotcha game images: the suffix saved images get, the extensions that are
 * read, a path's extension, the path an image and its companion file share, and the MIME types
 * of the extensions that are read.
 */
interface GameDataSource {
    val extensions: Array<String>
    val fileSuffix: String

    fun hasExtension(filePath: String, extension: String): Boolean
    fun getCommonPath(commonFilePath: String): String
    fun isValidPath(filePath: String): Boolean
    fun getFileExtension(filePath: String): String
    fun supportedMimeTypes(): Array<String>
}
