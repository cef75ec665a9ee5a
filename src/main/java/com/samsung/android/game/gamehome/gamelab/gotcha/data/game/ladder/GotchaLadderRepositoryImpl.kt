/*
 * Stores ladder images per game in gameDir/<gameId>/, named by position plus fileSuffix, with an
 * optional link file that places ImageLinks at given positions. getImageFiles combines the sorted
 * image files with those links to build the display list. reorderImages moves temp images into the
 * game directory in a chosen order and remaps the temp link entries to their new positions.
 * applyOrder clears the temp directory, then merges the game directory's images and links back
 * into a temp link file.
 */
package com.samsung.android.game.gamehome.gamelab.gotcha.data.game.ladder

import android.content.Context
import com.samsung.android.game.gamehome.gamelab.gotcha.data.game.BaseGotchaGameDataRepository
import com.samsung.android.game.gamehome.gamelab.gotcha.data.game.ImageLink
import com.samsung.android.game.gamehome.log.logger.Logger
import java.io.File

class GotchaLadderRepositoryImpl(appContext: Context)
    : BaseGotchaGameDataRepository(appContext, "ladder"), LadderRepository {
        /**
         * Same ordering as the base class's nested comparators; these copies shadow them inside
         * this class.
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

        private fun loadLinks(gameId: Long): List<ImageLink> {
            findLinkFile(gameId)?.let { file ->
                return readLinks(file)
            }

            return emptyList()
        }

        /**
         * Returns the first entry in the game directory whose name matches the link file, or null
         * when the directory is missing or holds none.
         */
        private fun findLinkFile(gameId: Long): File? {
            val list = listLinkFiles(getGameDirById(gameId))
            if (list.isNotEmpty()) {
                return list.first()
            }

            return null
        }

        private fun listLinkFiles(s: String): List<File> {
            val list = ArrayList<File>()
            val files = File(s)
            list.addAll(files.listFiles()?.toList().orEmpty())
            val list1 = ArrayList<File>()
            list.forEach { file ->
                if (isLinkFile(file)) {
                    list1.add(file)
                }
            }

            return list1
        }

        /**
         * Links are inserted in ascending id order at index id, or appended when id exceeds the
         * current size. For example, files [0.png, 1.png] with a link id 1 give [0.png, link,
         * 1.png], and a link id 5 is appended at the end.
         */
        override fun getImageFiles(gameId: Long): List<File> {
            val result = ArrayList<File>()
            result.let {
                it.addAll(listImageFiles(gameId))
                val modifiedFiles = loadLinks(gameId).sortedWith(IdComparator())
                for (l in modifiedFiles) {
                    if (l.id <= it.size) {
                        it.add(l.id, File(l.path))
                    }
                    else {
                        it.add(File(l.path))
                    }
                }
            }

            return result
        }

        private fun listImageFiles(gameId: Long): List<File> {
            val list = ArrayList<File>()
            list.addAll(listFilesWithExtension(getGameDirById(gameId), fileSuffix))
            return list
        }

        /**
         * Target position, main temp image, and its companion file if one exists.
         */
        private data class StoreInfo(val toStoreIndex: Int, val common: File, val extFile: File?)

        /**
         * Each image is renamed to "<position><suffix>" in the target directory. Its companion
         * becomes that new path followed by the companion's own extension.
         */
        private fun moveImages(impl: GotchaLadderRepositoryImpl, list: List<StoreInfo>, file: File): List<ImageLink> {
            val list1 = ArrayList<ImageLink>()

            list.forEach { l ->
                var n = "${l.toStoreIndex}${impl.fileSuffix}"
                val p = "$file${impl.separator}$n"
                l.common.renameTo(File(p))
                list1.add(ImageLink(l.toStoreIndex, p))
                val r7 = l.extFile
                if (r7 != null) {
                    val path = r7.path
                    n = "${p}${impl.getFileExtension(path)}"
                    r7.renameTo(File(n))
                }
            }

            return list1
        }

        /**
         * Throws IllegalStateException when two links share an id. The flag array has one slot per
         * link, so ids index into 0 until list.size. The character just before the suffix is
         * parsed as an integer for the message.
         */
        private fun checkUniqueIds(list: List<ImageLink>) {
            val zs = BooleanArray(list.size)
            for (d1 in list) {
                val s = d1.path
                val i = s.lastIndex - fileSuffix.length
                val s1 = s.substring(i, i + 1)
                val parseInt = s1.toInt()
                if (zs[d1.id]) {
                    throw IllegalStateException("already added. resId = " + d1.id + ", named = " + parseInt + ", p = " + s)
                } else {
                    zs[d1.id] = true
                }
            }
        }

        /**
         * Slots number files plus links. Each link takes the slot at its id, then each file fills
         * the lowest empty slot in name order and gets that slot as its id. For example, files [a,
         * b] with link id 0 give slots [L0, a, b, empty], which yields ids 0, 1, 2.
         */
        override fun mergeLinks(files: List<File>, link: List<ImageLink>): List<ImageLink> {
            // if(link.isEmpty()) not checked.
            val sortedFiles = files.sortedWith(FileNameComparator())
            val sortedLinks = link.sortedWith(IdComparator())

            val fileCnt = sortedFiles.size
            val linkCnt = sortedLinks.size

            val size = fileCnt + linkCnt
            val list2 = Array<ImageLink?>(size) { null }

            sortedLinks.forEach { list2[it.id] = it }

            for (file in sortedFiles) {
                var idx = 0
                for (idx2 in 0 until size) {
                    val l = list2[idx2]
                    if (l == null) {
                        idx = idx2
                        break
                    }
                }

                list2[idx] = ImageLink(idx, file.path)
            }

            val finalList = ArrayList<ImageLink>()

            for (i in 0 until size) {
                list2[i]?.let {
                    finalList.add(it)
                }
            }

            return finalList
        }

        /**
         * resultIndex[i] is the temp id that should end up at position i.
         */
        override fun reorderImages(gameId: Long, resultIndex: List<Int>): List<ImageLink> {
            val list = ArrayList<StoreInfo>()
            val size = resultIndex.size
            for (i in 0 until size) {
                val s = getTempPath(resultIndex[i])
                val file = File(s)
                var common: File
                var extFile: File? = null
                // A missing temp image is skipped, but its position i is not reused, so gaps
                // remain.
                if (!file.exists()) {
                    continue
                }

                val path = file.path

                val s1 = getCommonPath(path)
                val file1 = File(s1)
                if (file1.exists()) {
                    common = file
                    extFile = file1
                } else {
                    common = file
                }

                list.add(StoreInfo(i, common, extFile))
            }

            // The game directory is wiped before the move, so earlier images of this game are
            // discarded.
            val s = getGameDirById(gameId)
            val file = File(s)
            if (file.exists()) {
                file.deleteRecursively()
            }

            file.mkdirs()
            Logger.log("gameId = $gameId, destination = $file")

            val moved = moveImages(this, list, file)

            // Reads the temp link file. Entries whose id appears in resultIndex take the new
            // position i and keep their old path.
            val existingLinks = this.getLinks().toMutableList()
            val modifyLinks = ArrayList<ImageLink>()
            val linkCnt = resultIndex.size
            for (i in 0 until linkCnt) {
                val orderToResId = resultIndex[i]
                val l2 = existingLinks.firstOrNull {l -> l.id == orderToResId}
                if (l2 != null) {
                    val s1 = l2.path // old path name
                    val link = ImageLink(i, s1)
                    modifyLinks.add(link)
                    existingLinks.remove(l2) // remove. it is merged.
                }
            }

            // Written only when a link was remapped; otherwise the freshly recreated game
            // directory has no link file.
            if (modifyLinks.isNotEmpty()) {
                val file1 = linkFile
                val s1 = "$file${separator}${file1.name}"
                this.writeLinks(File(s1), modifyLinks)
            }
            val finalLinks = ArrayList<ImageLink>()
            finalLinks.addAll(existingLinks)
            finalLinks.addAll(modifyLinks)
            finalLinks.addAll(moved)
            this.checkUniqueIds(finalLinks)

            // The result combines unmatched links, remapped links and moved images, checked for
            // unique ids and sorted by id.
            return finalLinks.sortedWith(IdComparator())
        }

        /**
         * Returns the merged entry count, or -1 when there are no images or links. The saved list
         * goes to a link file that writeLinks recreates in the just-deleted temp directory.
         */
        override fun applyOrder(gameId: Long): Int {
            deleteTempDir()
            // link files
            val links = loadLinks(gameId)
            // list image files
            val imageFiles = listImageFiles(gameId).sortedWith(FileNameComparator())
            // merge links
            val list = mergeLinks(imageFiles, links)
            saveLinks(list)

            if (list.isEmpty()) {
                return -1
            }

            val ret = list.size
            return ret
        }
}
