package com.samsung.android.game.gamehome.domain.usecase

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.extension.isPackageInstalled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * [GameItem.gosCategory] flag 정보에 해당 앱의 gos 의 category 정보를 추가한다.
 */
class GosCategoryMigrationUseCase(
    private val gameItemRepository: GameItemRepository,
    private val gosManager: GosManager,
    private val packageManager: PackageManager,
) {
    /**
     * db 에 저장된 모든 [GameItem] 중 현재 기기에 설치된 패키지 [GameItem.packageName] 을 map 형태로 반환
     * Map['package_name'] = GameItem
     */
    internal suspend fun getGameItemMap(): Map<String, GameItem> {
        val gameItemList = gameItemRepository.getAllGameItems()
        if(gameItemList.isEmpty()){
            return emptyMap()
        }

        // Only installed packages are kept; if two items share a package name, the later one wins.
        val table = gameItemList
            .filter { gameItem-> packageManager.isPackageInstalled(gameItem.packageName) }
            .associateBy { it.packageName }
        return table
    }

    /**
     * gos server 에 전달 후 response 결과를 return 한다.
     */

    internal suspend fun getGosServerCategoryList(packageNames: List<String>): List<Pair<String,String?>> {
        // The manager is cleared right after the fetch returns, whatever the result.
        val packageDataList = gosManager.getPackageData(packageNames).also { gosManager.clear() }

        if(!packageDataList.isNullOrEmpty()) {
            return packageDataList.map { Pair(it.first, it.second.category) }
        }
        return emptyList()
    }

    /**
     * Applies categorization flags to game items based on the provided category information.
     *
     * @param pairList A list of pairs where the first element is the package name and
     *                 the second element is the category string.
     * @param gameItemMap A map containing package names as keys and GameItem objects as values.
     * @return A list of GameItem objects that were updated with category-specific flags.
     */
    internal fun applyCategoryFlags(
        pairList: List<Pair<String, String?>>,
        gameItemMap: Map<String, GameItem>
    ): List<GameItem> {
        return pairList.mapNotNull { (pkgName, category) ->

            val gameItem = gameItemMap[pkgName] ?: return@mapNotNull null
            // A package with no category leaves its item unchanged.
            category ?: return@mapNotNull null

            when (category) {
                "game" -> {
                    // "game" only sets the flag when no gos category is set yet and the category
                    // is not locked.
                    if (!gameItem.hasGosCategory() && !gameItem.isCategoryLocked()) {
                        gameItem.setGosCategory(0)
                        return@mapNotNull gameItem.also { AppLogger.i("$pkgName is game ") }
                    }
                }
                "non-game" -> {
                    // Unlike "game", this branch ignores the lock and only skips items already
                    // marked non-game.
                    if(!gameItem.isNonGame()){
                        gameItem.setGosCategory(1)
                        return@mapNotNull gameItem.also { AppLogger.i("$pkgName is non game ") }
                    }
                }
                else -> {
                    if(!gameItem.isNonGame()){
                        gameItem.setGosCategory(1)
                        return@mapNotNull gameItem.also { AppLogger.i("$pkgName is etc set to non game ") }
                    }
                }
            }
            // Items whose flag did not change are left out, so only changed rows are written.
            return@mapNotNull null
        }
    }

    suspend operator fun invoke() {
        withContext<Unit>(Dispatchers.IO) {
            // Failures are rethrown to the caller rather than swallowed here.
            runCatching {
                val gameItemMap = getGameItemMap()
                if(gameItemMap.isEmpty()) {
                    return@withContext
                }
                val pairList = getGosServerCategoryList(gameItemMap.keys.toList())
                if(pairList.isEmpty()) {
                    AppLogger.e("There is no PackageDataResponse")
                    return@withContext
                }
                val targetList = applyCategoryFlags(pairList, gameItemMap)
                if(targetList.isNotEmpty()){
                        gameItemRepository.updateGameItems(targetList)
                }
            }.onFailure { throw it }
        }
    }
}
