/*
 * Clears recorded play history for the given package names on the IO dispatcher. Each matching app
 * entity is either kept with its play log reset, when shouldDelete holds, or removed outright. All
 * usage records for those packages are removed. Both repositories are read in full once, then
 * written in three batched calls.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntity
import com.samsung.android.game.gamehome.data.db.app.entity.GameUsageEntity
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageItemRepository
import com.samsung.android.game.gamehome.utility.extension.isAppInstalled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteGamePlayLogUseCase(
    private val context: Context,
    val gameItemRepository: GameItemRepository,
    val usageItemRepository: UsageItemRepository
) {
    suspend operator fun invoke(ids: List<String>) = withContext(Dispatchers.IO) {
        // An empty list returns before any repository is read or written.
        if (ids.isEmpty()) return@withContext

        val toDeleteEntities = mutableListOf<AppEntity>()
        val toDisplayEntities = mutableListOf<AppEntity>()
        val toDeleteUsageEntities = mutableListOf<GameUsageEntity>()

        // If two items share a package name, only the last one is kept, while usage records are
        // grouped so every record per package survives.
        val totalEntities = gameItemRepository.getAllItems().associateBy { it.packageName }
        val totalUsageEntities = usageItemRepository.getAllItems().groupBy { it.packageName }

        // Ids found in neither map are skipped; a repeated id adds its entity and usage records
        // twice.
        ids.forEach { id ->
            if (totalEntities.containsKey(id)) {
                val entity = totalEntities.getValue(id)
                when {
                    shouldDelete(entity) -> toDeleteEntities.add(entity)
                    else -> toDisplayEntities.add(entity)
                }
            }
            totalUsageEntities[id]?.let {
                toDeleteUsageEntities.addAll(it)
            }
        }

        // Entities passing shouldDelete are reset in place and saved back rather than removed.
        gameItemRepository.updateItems(toDeleteEntities.onEach { it.resetPlayLog() })
        gameItemRepository.removeItems(toDisplayEntities)

        usageItemRepository.removeItems(toDeleteUsageEntities)
    }

    fun isPackageInstalled(packageName: String): Boolean {
        return context.packageManager.isAppInstalled(packageName)
    }

    private fun shouldDelete(entity: AppEntity): Boolean = with(entity) {
        val packageName = packageName
        // Virtual items qualify only as games not marked removed; real items must be games still
        // installed on the device.
        if (isVirtualItem) {
            isGame && !isRemoved
        } else {
            isGame && isPackageInstalled(packageName)
        }
    }
}
