/*
 * Copies the APK of each installed game returned by the repository's clearAll into an external
 * "apk" directory, working on the IO dispatcher, and returns that directory's path.
 */
package com.samsung.android.game.gamehome.app.test.interactor

import android.app.Application
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.utility.FileUtils.copyFile
import com.samsung.android.game.gamehome.utility.FileUtils.getExternalDir
import com.samsung.android.game.gamehome.utility.extension.getApplicationInfoOrNull
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.NoSuchElementException

class ExtractGameApkUseCase(private val application: Application, private val gameItemRepository: GameRepository) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        try {
           // Only items whose package the package manager reports as installed are kept.
           val installedAppList = gameItemRepository.clearAll().filter { application.packageManager.isInstalled(it.packageName) }
            val apkDir = getExternalDir(application, "apk")

            installedAppList.forEach { gameItem ->
                val apkFile = File(apkDir, "${gameItem.packageName}.apk")
                // Existing files are skipped, so a rerun copies only APKs not yet saved under
                // their package name.
                if (!apkFile.exists()) {
                    copyFile(File(application.packageManager.getApplicationInfoOrNull(gameItem.packageName)?.publicSourceDir), apkFile)
                }
            }
            // The result is null when getExternalDir returned null.
            apkDir?.path
        } catch (e: NoSuchElementException) {
            throw UnknownException()
        }
    }
}
