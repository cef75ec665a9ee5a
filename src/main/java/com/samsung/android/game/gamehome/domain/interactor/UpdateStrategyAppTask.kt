/*
 * Syncs the stored games with the launcher settings' list of strategy package names and reports
 * which of those packages are installed. On a background thread, doTask reads the list and lets
 * applyStrategyToGameItems retag stored entities by comparing each one against it. It then filters
 * the list through isInstalledPackage and posts the result. When the settings report an
 * unsupported state, no list is read and an error is posted instead.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.GameEntity
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.extension.isInstalled
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.Resource2

class UpdateStrategyAppTask(eventValue: Unit) : UseCase<Resource2<List<String>>, Unit>(eventValue) {

    /**
     * Each dependency is resolved lazily, on first access.
     */
    private val gameLauncherSettings: GameLauncherSettings by getKoin().e().let { scope ->
        lazy<GameLauncherSettings> { scope.f(GameLauncherSettings::class, null, null) }
    }
    private val packageManager: PackageManager by getKoin().e().let { scope ->
        lazy<PackageManager> { scope.f(PackageManager::class, null, null) }
    }
    private val gameRepository: GameRepository by getKoin().e().let { scope ->
        lazy<GameRepository> { scope.f(GameRepository::class, null, null) }
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<String>>> = apply {
        // 지원되지 않는 상태에서는 전략지정 앱 업데이트를 수행하지 않는다.
        if (!gameLauncherSettings.isUnsupported) {
            onIoThread {
                val strategyAppList = gameLauncherSettings.getStrategyAppList()

                applyStrategyToGameItems(strategyAppList)

                // Only the posted list is filtered. The database pass above used the full list, so
                // a listed package that is stored but not installed still gets type 6. For
                // example, the list [a, b] with only a installed posts [a].
                val filteredStrategyAppList = strategyAppList.filter {
                    isInstalledPackage(it)
                }

                liveData.postValue(Resource2.success(filteredStrategyAppList))
            }
        } else {
            postError(Resource2.error(NotSupportedStateException()))
        }
    }.liveData

    /**
     * Collects the changed entities and writes them in one updateList call, which is skipped when
     * nothing changed. The two checks need opposite list membership, so an entity is added at most
     * once. For example, a stored entity c that is flagged as a strategy app but is absent from
     * the list gets type 1.
     */
    private fun applyStrategyToGameItems(strategyAppList: List<String>) {
        val updatedItemList = mutableListOf<GameEntity>()
        gameRepository.getAll().forEach { gameItem ->
            // 전략지정에서 해제된 항목
            if (isRemovedFromStrategy(gameItem, strategyAppList)) {
                gameItem.type = 1
                updatedItemList.add(gameItem)
            }
            // 로컬 db 에 있는 항목 중 전략지정 목록에 포함된 항목은 전략 앱으로 지정
            if (isInStrategyList(gameItem, strategyAppList)) {
                gameItem.type = 6
                updatedItemList.add(gameItem)
            }
        }
        if (updatedItemList.isNotEmpty()) {
            gameRepository.updateList(updatedItemList)
        }
    }

    fun isInstalledPackage(packageName: String) = packageManager.isInstalled(packageName)

    fun isRemovedFromStrategy(
        gameItem: GameEntity,
        strategyAppList: List<String>
    ): Boolean {
        return gameItem.isStrategyApp && (!strategyAppList.contains(gameItem.packageName))
    }

    fun isInStrategyList(
        gameItem: GameEntity,
        strategyAppList: List<String>
    ): Boolean {
        return !gameItem.isStrategyApp && strategyAppList.contains(gameItem.packageName)
    }
}
