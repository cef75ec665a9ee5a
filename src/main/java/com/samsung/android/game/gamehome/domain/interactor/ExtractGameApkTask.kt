/*
 * Copies the APK of each game that the repository lists and the package manager still contains
 * into an app-owned "apk" directory, then posts that directory's path as a success. The work runs
 * inside executeTask, so doTask hands back the LiveData at once and the outcome arrives later
 * through postValue. A NoSuchElementException during the work is posted as an error wrapping
 * UnknownException instead.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.utility.FileUtils
import com.samsung.android.game.gamehome.utility.extension.containsPackage
import com.samsung.android.game.gamehome.utility.extension.getApplicationInfo
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.Resource2.ResourceFactory
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import org.koin.core.component.inject
import java.io.File
import java.util.NoSuchElementException

class ExtractGameApkTask(initValue: Unit) : UseCase<Resource2<String>, Unit>(initValue) {

    private val gameRepository: GameRepository by inject()

    private val packageManager: PackageManager by inject()

    private val application: Application by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource2<String>> {
        executeTask {
            try {
                // Games whose package is no longer present are dropped here, so no copy is
                // attempted for them.
                val installedGameList = gameRepository.getAllGames().filter { packageManager.containsPackage(it.packageName) }
                val apkDir = FileUtils.getDir(application, "apk")
                // Copies the APK of every installed game into the apk folder unless it is already there
                installedGameList.forEach { game ->
                    if (!File(apkDir, "${game.packageName}.apk").exists()) {
                        // The source is the installed package's publicSourceDir; the target name
                        // matches the existence check, e.g. package a.b becomes a.b.apk.
                        FileUtils.copy(
                            File(packageManager.getApplicationInfo(game.packageName)?.publicSourceDir),
                            File(apkDir, "${game.packageName}.apk")
                        )
                    }
                }
                // Posted only after every copy finishes; the value is null when apkDir is null.
                liveData.postValue(
                    ResourceFactory.success(
                        apkDir?.path
                    )
                )
            } catch (e: NoSuchElementException) {
                liveData.postValue(ResourceFactory.error(UnknownException()))
            }
        }
        return liveData
    }
}
