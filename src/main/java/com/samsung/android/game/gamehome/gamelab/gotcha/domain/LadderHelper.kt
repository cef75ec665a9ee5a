/*
 * Keeps ladder-game result images (.png) and a JSON list of linked image paths in app-specific
 * external Pictures storage, split between one temp edit folder and one folder per game id.
 * Editing happens in the temp folder: loadLadderGame seeds it with a merged link list from a saved
 * game, writeLinkDataToTemp and removeTempLinkData rewrite that list, and storeTempLadderData
 * moves the temp images and list into the game folder. Merging keeps each link entry at its
 * resultId position and fills the other positions with image paths in file-name order.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.domain

import android.content.Context
import android.os.Environment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.log.logger.GLog
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object LadderHelper {

    private const val LADDER_EDIT_TEMP_FOLDER = "game_ladder_temp"
    private const val LADDER_RESULT_FOLDER = "game_ladder"
    private const val LADDER_RESULT_EXTENSION = ".png"
    private const val LADDER_RESULT_LINK_FILE_NAME = "images_link.json"
    /**
     * One shared Gson instance, created on first use, both parses and writes the link list.
     */
    private val gson by lazy { Gson() }

    /**
     * For resultId 2 this gives "<Pictures>/game_ladder_temp/2.png", the same name pattern that
     * verifyMergeData later checks.
     */
    fun getLadderTempFilePath(context: Context, resultId: Int): String {
        return "${getLadderTempFolder(context)}${SLASH}${resultId}${LADDER_RESULT_EXTENSION}"
    }

    private fun getLadderTempFolder(context: Context): String {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + SLASH + LADDER_EDIT_TEMP_FOLDER
    }

    private fun getLadderResultFolderPath(context: Context, ladderGameId: Long): String {
        return "${getLadderResultFolder(context)}${SLASH}${ladderGameId}${SLASH}"
    }

    private fun getLadderResultFolder(context: Context): String {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + SLASH + LADDER_RESULT_FOLDER
    }

    /**
     * The match is case-sensitive and needs at least one character before ".png", so a file named
     * just ".png" or "a.PNG" is ignored.
     */
    private fun File.isLadderImageFile(): Boolean {
        val p = path
        return p.length > LADDER_RESULT_EXTENSION.length && p.takeLast(LADDER_RESULT_EXTENSION.length) == LADDER_RESULT_EXTENSION
    }

    /**
     * A missing or unreadable folder yields an empty list, since listFiles returns null there;
     * sorting by name gives the order that the merge methods fill free slots with.
     */
    private fun getLadderResultFiles(path: String): List<File> {
        val f = File(path)

        val files = mutableListOf<File>()
        f.listFiles()?.let { files.addAll(it) }

        return files.filter { it.isLadderImageFile() }.sortedBy { it.name }
    }

    fun getLadderTempResultFiles(context: Context): List<File> {
        return getLadderResultFiles(getLadderTempFolder(context))
    }

    /**
     * Returns null when no temp link list has been written yet, so callers can skip reading.
     */
    private fun getExistLadderTempLinkFile(context: Context): File? {
        return getLadderTempLinkFile(context).run {
            if (exists()) {
                this
            } else {
                null
            }
        }
    }

    private fun getLadderTempLinkFile(context: Context): File {
        return File("${getLadderTempFolder(context)}${SLASH}${LADDER_RESULT_LINK_FILE_NAME}")
    }

    fun getLadderTempLinkData(context: Context): List<LadderLinkData> {
        return getExistLadderTempLinkFile(context)?.run {
            getLadderLinkData(this)
        } ?: emptyList()
    }

    /**
     * Looks in the game folder for a file named exactly like the link list; at most one can match
     * there.
     */
    private fun getLadderLinkFile(context: Context, ladderGameId: Long): File? {
        val path = getLadderResultFolderPath(context, ladderGameId)
        return getLadderLinkFile(path).run {
            if (isEmpty()) {
                null
            } else {
                first()
            }
        }
    }

    fun getLadderLinkData(context: Context, ladderGameId: Long): List<LadderLinkData> {
        return getLadderLinkFile(context, ladderGameId)?.run {
            getLadderLinkData(this)
        } ?: emptyList()
    }

    /**
     * Reads the whole file as a UTF-8 JSON array of LadderLinkData.
     */
    private fun getLadderLinkData(f: File): List<LadderLinkData> {
        val listType = object : TypeToken<List<LadderLinkData>>() {}.type
        return BufferedReader(InputStreamReader(FileInputStream(f), Charsets.UTF_8)).use { reader ->
            val datas = gson.fromJson<List<LadderLinkData>>(
                reader,
                listType
            )
            // Callers that insert by position depend on ascending resultId, so that earlier
            // inserts don't shift later target slots.
            datas.sortedBy { data -> data.resultId }
        }
    }

    /**
     * Deletes and recreates the file, creating missing parent folders first, so the write also
     * works before the temp folder exists.
     */
    private fun writeLadderLinkData(f: File, data: List<LadderLinkData>) {
        f.delete()

        f.parentFile?.run { mkdirs() }

        f.createNewFile()
        f.writeText(gson.toJson(data).toString())
    }

    fun writeLinkDataToTemp(
        context: Context,
        data: List<LadderLinkData>
    ) {
        val f = getLadderTempLinkFile(context)
        writeLadderLinkData(f, data)
    }

    private fun getLadderLinkFile(path: String): List<File> {
        val f = File(path)

        val files = mutableListOf<File>()

        f.listFiles()?.let { files.addAll(it) }

        return files.filter { it.isLadderLink() }
    }

    private fun getLadderResultFiles(context: Context, ladderGameId: Long): List<File> {
        val path = getLadderResultFolderPath(context, ladderGameId)

        val result = mutableListOf<File>()
        result.addAll(getLadderResultFiles(path))
        return result
    }

    /**
     * Builds the same ordering as storeTempLadderData without moving anything: game-folder images
     * in name order, then each link path inserted at its resultId. With images a.png, b.png and a
     * link at resultId 1, the result is a, link, b.
     */
    fun getLadderResultPreview(context: Context, ladderGameId: Long): List<File> {
        val result = mutableListOf<File>()
        result.addAll(getLadderResultFiles(context, ladderGameId))
        val linkData = getLadderLinkData(context, ladderGameId).sortedBy { it.resultId }
        for (data in linkData) {
            result.add(
                data.resultId,
                File(data.path)
            )
        }
        return result
    }

    private fun File.isLadderLink(): Boolean {
        return name == LADDER_RESULT_LINK_FILE_NAME
    }

    /**
     * Rewrites the temp list without any entry whose resultId matches; the remaining entries keep
     * their old resultIds. Does nothing when no temp list exists.
     */
    fun removeTempLinkData(context: Context, resultId: Int) {
        val f = getExistLadderTempLinkFile(context)
        if (f != null) {
            val data = getLadderLinkData(f).filterNot { d -> d.resultId == resultId }
            writeLadderLinkData(f, data)
        }
    }

    /**
     * Link 정보를 포함하여 사진을 저장
     * @return merge된 Image file list와 링크 정보
     */
    fun storeTempLadderData(context: Context, ladderGameId: Long): List<LadderLinkData> {
        val tempFiles = getLadderTempResultFiles(context)
        // The link file is looked up before the destination is wiped, because it lives in the temp
        // folder and is moved separately below.
        val tempLinkFile = getExistLadderTempLinkFile(context)
        val destination = File(getLadderResultFolderPath(context, ladderGameId))
        // Any earlier save for this game id is removed, so the folder holds only this save's
        // images and link list.
        if (destination.exists()) {
            destination.deleteRecursively()
        }

        destination.mkdirs()

        GLog.d("gameId = $ladderGameId, destination = $destination")

        val mergeData = mutableListOf<String>()

        // Each temp image is moved, not copied, and its new path is recorded in name order.
        for (file in tempFiles) {
            val name = file.name
            val newPath = destination.toString() + SLASH + name
            file.renameTo(File(newPath))
            mergeData.add(newPath)
        }

        if (tempLinkFile != null) {
            val linkData = getLadderLinkData(tempLinkFile)
            for (data in linkData) {
                // Inserting in ascending resultId order puts each link path at its own index and
                // pushes moved images to later indices.
                mergeData.add(data.resultId, data.path)
            }
            tempLinkFile.renameTo(File(destination.toString() + SLASH + tempLinkFile.name))
        }

        val result = mutableListOf<LadderLinkData>()
        // Each entry's resultId becomes its final list position, replacing ids from the temp
        // files.
        for (i in mergeData.indices) {
            result.add(
                LadderLinkData(i, mergeData[i])
            )
        }

        // Throws IllegalStateException when a stored file name does not agree with its new
        // position.
        verifyMergeData(result)

        return result
    }

    fun clearTempFolder(context: Context) {
        File(getLadderTempFolder(context)).deleteRecursively()
    }

    fun clearLadderResultFolder(context: Context) {
        File(getLadderResultFolder(context)).deleteRecursively()
    }

    /**
     * Link entries take their own resultId slot first; each file then takes the lowest empty slot.
     * With a link at resultId 1 and files a.png, b.png, the result is a at 0, the link at 1, b at
     * 2.
     */
    fun getMergeLadderLinkData(
        files: List<File>,
        link: List<LadderLinkData>
    ): List<LadderLinkData> {

        val fileList = files.sortedBy { it.name }
        val linkList = link.sortedBy { it.resultId }

        // The array can hold every input, so every file finds an empty slot; empty slots left at
        // the end are dropped when the result is built.
        val maxSize = linkList.size + fileList.size
        val temp = arrayOfNulls<LadderLinkData?>(maxSize)
        for (d in linkList) {
            temp[d.resultId] = d
        }
        for (f in fileList) {
            var index = 0
            for (i in 0 until maxSize) {
                if (temp[i] == null) {
                    index = i
                    break
                }
            }
            temp[index] = LadderLinkData(index, f.path)
        }
        val result = mutableListOf<LadderLinkData>()
        for (t in temp) {
            t?.let { result.add(it) }
        }

        return result
    }

    /**
     * Each path must end in a single character before ".png" that parses as an int equal to its
     * resultId and not seen before; a non-digit throws NumberFormatException.
     */
    private fun verifyMergeData(merge: List<LadderLinkData>) {
        val checkList = BooleanArray(merge.size)
        for (m in merge) {
            val p = m.path
            // For ".../3.png" this takes the one character just before ".png", giving 3.
            val named =
                p.substring(p.lastIndex - LADDER_RESULT_EXTENSION.length, p.lastIndex - LADDER_RESULT_EXTENSION.length + 1)
                    .toInt()
            if (named != m.resultId) {
                throw IllegalStateException("resId = ${m.resultId}, named = $named, p = $p")
            }
            // checkList is sized to the list, so named must also be below merge.size.
            if (checkList[named]) {
                throw IllegalStateException("already added. resId = ${m.resultId}, named = $named, p = $p")
            }
            checkList[named] = true
        }
    }

    /**
     * Clears the temp folder first, so the temp link list left afterwards holds only this game's
     * merged data; the game's images stay where they are and the list points at them.
     */
    fun loadLadderGame(context: Context, ladderGameId: Long): Int {
        GLog.d(ladderGameId.toString())

        clearTempFolder(context)
        val link = getLadderLinkData(context, ladderGameId)
        val files = getLadderResultFiles(context, ladderGameId)

        val fileList = files.sortedBy { it.name }
        val merge = getMergeLadderLinkData(fileList, link)

        writeLinkDataToTemp(context, merge)

        // The count includes both linked entries and the game folder's own images.
        return merge.size
    }

    /**
     * resultId is the entry's position in the merged list; path is an absolute file path.
     */
    data class LadderLinkData(val resultId: Int, val path: String)

    /**
     * File.separator is used so that paths are built with the platform's separator.
     */
    private val SLASH = File.separator
}
