/*
 * Keeps one game type's images under the app's external Pictures directory, in a temp directory
 * and a game directory whose names both include the constructor suffix. A JSON link file named
 * images_link.json in the temp directory holds ImageLink entries, which Gson reads and then sorts
 * by id. Removing a link rewrites that file, or deletes it once no entries remain. Extension
 * checks, companion paths and the image suffix all come from the injected GameDataSource.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.data.game

import android.content.Context
import android.os.Environment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.settings.SettingProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

abstract class BaseGotchaGameDataRepository(context: Context, suffix: String)
    : SettingProvider(context), KoinComponent, GotchaDataRepository {
        /**
         * Koin injection; each path helper below that is not built here forwards to this source.
         */
        private val fileHelper: GameDataSource by inject()

        /**
         * The result ends with a separator, so callers append names directly, for example
         * ".../Pictures/game_ladder/" + "3" + suffix.
         */
        private fun buildGameDirPath(context: Context, repository: BaseGotchaGameDataRepository, s: String): String {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() +
                    repository.separator +
                    s + repository.separator
        }

        protected val separator: String = File.separator
        protected val gson: Gson by lazy { Gson() }

        private val linkFileName = "images_link.json"

        /**
         * Property initialisers run in declaration order, so separator and linkFileName must stay
         * above these lines or the paths would be built from unset values.
         */
        val tempDir: String = buildGameDirPath(context, this, "game_${suffix}_temp")
        override val gameDir: String = buildGameDirPath(context, this, "game_$suffix")
        /**
         * The link file sits in the temp directory, so deleteTempDir also removes it.
         */
        protected val linkFile: File = File(tempDir + linkFileName)

        /**
         * Names that parse as integers compare by number, so "2.png" comes before "10.png".
         * Non-numeric names give null, which compareValues puts first, and the full name breaks
         * ties.
         */
        class FileNameComparator : Comparator<File> {
            override fun compare(o1: File?, o2: File?): Int {
                return compareValuesBy(o1!!, o2!!, { it.nameWithoutExtension.toIntOrNull() }, { it.name })
            }
        }

        class IdComparator: Comparator<ImageLink> {
            override fun compare(o1: ImageLink?, o2: ImageLink?): Int {
                return compareValues(o1!!.id, o2!!.id)
            }
        }

        private fun findLinkFile(): File? {
            val n = linkFile
            if (n.exists()) {
                return n
            }
            return null
        }

        override fun deleteGameDir() {
            File(gameDir).deleteRecursively()
        }

        /**
         * Missing link file: nothing happens. If removing the id leaves no entries, the file is
         * deleted rather than written as an empty list.
         */
        override fun removeLink(id: Int) {
            findLinkFile()?.let {file ->
                val links = readLinks(file)
                val newLinks = ArrayList<ImageLink>()
                links.forEach {
                    if (it.id != id) {
                        newLinks += it
                    }
                }
                if (newLinks.isNotEmpty()) {
                    writeLinks(file, newLinks)
                    return
                }
                file.delete()
            }
        }

        override fun deleteTempDir() {
            File(tempDir).deleteRecursively()
        }

        /**
         * Only a file named like the link file is parsed; any other file gives an empty list.
         */
        override fun readLinks(file: File): List<ImageLink> {
            if (isLinkFile(file)) {
                val type = object : TypeToken<List<ImageLink>>() {}.type
                file.bufferedReader().use {
                    return gson.fromJson<List<ImageLink>>(it, type).sortedWith(IdComparator())
                }
            }

            return emptyList()
        }

        /**
         * A missing directory gives an empty list. Numbered names sort by number, so "2.x" comes
         * before "10.x".
         */
        protected fun listFilesWithExtension(path: String, extension: String): List<File> {
            val result = File(path)
                .listFiles()
                ?.toList()
                .orEmpty()
                .filter { hasExtension(it.path, extension) }
                .sortedWith(FileNameComparator())

            return result
        }

        /**
         * Recreates the parent directories so the write still works after the temp directory was
         * deleted.
         */
        protected fun writeLinks(file: File, data: List<ImageLink>) {
            file.delete()
            file.parentFile?.mkdirs()
            file.createNewFile()
            file.writeText(gson.toJsonTree(data).toString())
        }

        /**
         * Deletes the temp image for the id, then the companion file that GameDataSource derives
         * from that path.
         */
        override fun deleteImages(id: Int) {
            var path = getTempPath(id)
            File(path).delete()
            path = getCommonPath(path)
            File(path).delete()
        }

        override fun getLinks(): List<ImageLink> {
            findLinkFile()?.let {
                return readLinks(it)
            }

            return emptyList()
        }

        override fun hasExtension(filePath: String, extension: String): Boolean {
            return fileHelper.hasExtension(filePath, extension)
        }

        override fun getCommonPath(commonFilePath: String): String {
            return fileHelper.getCommonPath(commonFilePath)
        }

        /**
         * For example, id 7 gives gameDir + "7" + separator.
         */
        fun getGameDirById(id: Long): String {
            return "$gameDir$id$separator"
        }

        override fun isValidPath(filePath: String): Boolean {
            return fileHelper.isValidPath(filePath)
        }

        protected fun isLinkFile(file: File): Boolean {
            return file.name == linkFileName
        }

        override fun getFileExtension(filePath: String): String {
            return fileHelper.getFileExtension(filePath)
        }

        override fun listTempImages(): List<File> {
            return listFilesWithExtension(tempDir, fileSuffix)
        }

        override val extensions: Array<String>
            get() = fileHelper.extensions

        /**
         * For example, id 3 gives tempDir + "3" + fileSuffix.
         */
        override fun getTempPath(id: Int): String {
            return "$tempDir$id$fileSuffix"
        }

        override fun saveLinks(data: List<ImageLink>) {
            writeLinks(linkFile, data)
        }

        override val fileSuffix: String
            get() = fileHelper.fileSuffix
}
