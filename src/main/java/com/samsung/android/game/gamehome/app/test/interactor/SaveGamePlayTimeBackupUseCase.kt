/*
 * Writes a backup of all stored games and all usage entries through ExternalBackupHelper, running
 * the reads and the write on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app.test.interactor

import android.content.Context
import com.samsung.android.game.gamehome.app.test.data.GamePlayTimeBackup
import com.samsung.android.game.gamehome.app.test.subclass.ExternalBackupHelper
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveGamePlayTimeBackupUseCase(
    private val appContext: Context,
    private val gameItemRepository: GameItemRepository,
    private val usageItemRepository: UsageItemRepository,
    private val externalBackupHelper: ExternalBackupHelper
) {

    suspend fun saveBackup() = withContext(Dispatchers.IO) {

        val backup = buildBackup()

        val saved = externalBackupHelper.saveBackupFile(appContext, backup)
        // A false return from the helper becomes NotSupportedStateException, so callers see the
        // failure as an exception rather than as a return value.
        if (!saved) {
            throw NotSupportedStateException()
        }
    }

    /**
     * Builds the backup from two separate repository reads, one for games and one for usage;
     * RestoreGamePlayTimeBackupUseCase reads the same games and usageItems fields back.
     */
    private fun buildBackup(): GamePlayTimeBackup {
        return GamePlayTimeBackup(
            games = gameItemRepository.getAllGames(),
            usageItems = usageItemRepository.getAllUsages()
        )
    }
}
