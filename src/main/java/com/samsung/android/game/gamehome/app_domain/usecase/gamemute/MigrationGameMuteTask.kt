/*
 * Copies each GOS-listed game's current media mute state from the sound assistant into the
 * settings repository, at most five games per collection. Progress is kept in the repository as a
 * next index and a completion flag, so each collection resumes where the previous one stopped. The
 * flow emits once per batch. It emits nothing below Android S or once the migration is complete.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gamemute

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.gos.AidlGosManager
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MigrationGameMuteTask(
    private val packageManager: PackageManager,
    private val gosRepository: AidlGosManager,
    private val soundAssistantManager: SemSoundAssistantManager,
    private val settingRepository: SettingsRepositoryOps
) : UseCase<Unit, Unit>() {
    public override fun createFlow(param: Unit): Flow<Unit> {
        return flow {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                return@flow
            }

            val isCompleteMigration = settingRepository.getIsCompleteMigrationForGameMute()
            val index = settingRepository.getLastMigrationIndexForGameMute()

            if (isCompleteMigration) {
                return@flow
            }

            val gameList = mutableListOf<ApplicationInfo>()
            gosRepository.getGamePackageNameList()?.forEach {
                // Packages the package manager cannot resolve are dropped, so saved indices count
                // only resolved apps.
                runCatching { packageManager.getApplicationInfo(it, 0) }.getOrNull()?.let { app ->
                    gameList.add(app)
                }
            }

            var isDone = true
            for (i in index until gameList.size) {
                val app = gameList[i]
                val packagename = app.packageName
                val status = soundAssistantManager.getState(
                    packagename,
                    app.uid,
                    SemSoundAssistantManager.SA_TYPE_MEDIA
                )

                // A muted media state becomes ON; any other state becomes OFF.
                val state = if (status == SemSoundAssistantManager.STATE_MUTED) {
                    OffOnState.ON
                } else {
                    OffOnState.OFF
                }

                settingRepository.setGameMuteState(packagename, state)

                // A batch ends after five games (i from index to index + 4) or at the last game.
                // For example, index 0 with 12 games saves 5, then 10, then 12, and the third run
                // also sets the completion flag.
                if (i >= index + 4 || i == gameList.size - 1) {
                    val currentIndex = i + 1
                    settingRepository.setLastMigrationIndexForGameMute(currentIndex)
                    if (currentIndex == gameList.size) {
                        settingRepository.setIsCompleteMigrationForGameMute(true)
                    }
                    isDone = false
                    break
                }
            }
            emit(Unit)

            // This is reached only when the loop never breaks, which means the saved index is
            // already at or past the list size. These writes run after the collector has handled
            // the emission.
            if (isDone) {
                settingRepository.setLastMigrationIndexForGameMute(gameList.size)
                settingRepository.setIsCompleteMigrationForGameMute(true)
            }
        }
    }
}
