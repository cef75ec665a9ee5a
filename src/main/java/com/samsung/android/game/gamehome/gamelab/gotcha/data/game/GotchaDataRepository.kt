package com.samsung.android.game.gamehome.gamelab.gotcha.data.game

import java.io.File

/**
 * A gotcha game's stored images: its game and temporary directories, the images link file and the
 * image file names, as BaseGotchaGameDataRepository keeps them for each game kind.
 */
interface GotchaDataRepository {
    val gameDir: String
    val extensions: Array<String>
    val fileSuffix: String

    fun deleteGameDir()
    fun removeLink(id: Int)
    fun deleteTempDir()
    fun readLinks(file: File): List<ImageLink>
    fun deleteImages(id: Int)
    fun getLinks(): List<ImageLink>
    fun hasExtension(filePath: String, extension: String): Boolean
    fun getCommonPath(commonFilePath: String): String
    fun isValidPath(filePath: String): Boolean
    fun getFileExtension(filePath: String): String
    fun listTempImages(): List<File>
    fun getTempPath(id: Int): String
    fun saveLinks(data: List<ImageLink>)
}
