/*
 * On the IO dispatcher, when settings say a sync is due, records the current time as the last
 * sync, then adds installed games and runs GOS category migration.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncAllInstalledGameUseCase(
    private val settingRepository: SettingRepository,
    private val addGameItemUseCase: AddGameItemUseCase,
    private val gosCategoryMigrationUseCase: GosCategoryMigrationUseCase,

    ) {
    suspend operator fun invoke(){
        withContext(Dispatchers.IO) {
            if (settingRepository.shouldSync()){
                // Stamped before the work, so a run that throws, which runCatching swallows, still
                // counts as synced.
                settingRepository.updateLastSyncTime(System.currentTimeMillis())
                runCatching {
                    addGameItemUseCase(emptyList(), true)
                    gosCategoryMigrationUseCase()
                }
            }
        }
    }


}
