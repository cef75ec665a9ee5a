/*
 * Runs one migration batch while the game-mute migration is incomplete and passes on its
 * emissions; otherwise it emits a single Unit. All the work runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gamemute

import android.content.pm.PackageManager
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.gos.AidlGosManager
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SetAllGameVolumeTask(
    private val packageManager: PackageManager,
    val gosRepository: AidlGosManager,
    private val soundAssistantManager: SemSoundAssistantManager,
    private val settingRepository: SettingsRepositoryOps
) : UseCase<Unit, Unit>() {
    override fun createFlow(param: Unit) = flow {
        // Below Android S the migration emits nothing and never sets the flag, so this flow then
        // completes without a value on every collection.
        if (!settingRepository.getIsCompleteMigrationForGameMute()) {
            emitAll(
                MigrationGameMuteTask(
                    packageManager,
                    gosRepository,
                    soundAssistantManager,
                    settingRepository
                ).createFlow(Unit)
            )
            return@flow
        }
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
