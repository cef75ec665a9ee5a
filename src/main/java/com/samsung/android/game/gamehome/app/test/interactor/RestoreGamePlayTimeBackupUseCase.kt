/*
 * Restores a play time backup on the IO dispatcher. Games come first: backup games whose package
 * is not stored yet are added. Then every stored usage entry is replaced by the entries in the
 * backup.
 */
package com.samsung.android.game.gamehome.app.test.interactor

import com.samsung.android.game.gamehome.app.test.data.GamePlayTimeBackup
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestoreGamePlayTimeBackupUseCase(
    private val gameItemRepository: GameItemRepository,
    private val usageItemRepository: UsageItemRepository
) {

    suspend fun restore(backup: GamePlayTimeBackup) = withContext(Dispatchers.IO) {
        restoreBackup(backup)
    }

    private fun restoreBackup(backup: GamePlayTimeBackup) {
        restoreGames(backup)
        restoreUsage(backup)
    }

    private fun restoreGames(backup: GamePlayTimeBackup) {
        val existingGames = gameItemRepository.getAllGames().associateBy { it.packageName }
        // Missing games get order values below the current minimum.
        var nextOrderId = gameItemRepository.getMinSortOrder()
        nextOrderId -= 1

        val missing = backup.games
            .filter { !existingGames.containsKey(it.packageName) }

        // Values are assigned in backup order and written onto the backup's own objects: with a
        // stored minimum of 0, the missing games get -1, -2 and -3. Backup games whose package
        // already exists are skipped and keep their stored order.
        missing.forEach {
            it.sortOrder = nextOrderId
            nextOrderId--
        }
        if (missing.isNotEmpty()) {
            gameItemRepository.insertGames(missing)
        }
    }

    private fun restoreUsage(backup: GamePlayTimeBackup) {
        // Every usage row is cleared first, so usage that is not in the backup is lost.
        usageItemRepository.deleteAllUsages()
        usageItemRepository.insertUsages(backup.usageItems)
    }
}
