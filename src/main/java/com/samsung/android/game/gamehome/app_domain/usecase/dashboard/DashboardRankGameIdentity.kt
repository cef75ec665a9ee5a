/*
 * Builds the rank-game identity for a dashboard row: a package name, the row's game id as item id,
 * and an app game type. IP_01 and IP_02 map directly from the row. INSTALLATION depends on the
 * itemType of a locally stored game, looked up first by package name and then by game id.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.dashboard

import com.samsung.android.game.gamehome.app_domain.model.GameType as AppGameType
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashBoardItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import app.dashboard.model.DashboardRankGameIdentity
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem

suspend fun resolveGameIdentity(
    item: DashBoardItem,
    gameItemRepository: GameRepository
): DashboardRankGameIdentity {
    // A blank package name is replaced by the game id, so the identity and the first lookup both
    // use it.
    val packageName = if (item.packageName.isBlank()) item.gameId else item.packageName
    val gameItem = findGameItem(gameItemRepository, packageName, item.gameId)
    val gameId = item.gameId
    val type = when (item.gameType) {
        GameType.IP_01 -> AppGameType.IP1
        GameType.IP_02 -> AppGameType.IP2
        GameType.INSTALLATION -> {
            // When no stored game is found, or its itemType is not 10, 11 or 12, the type is
            // INSTALLED.
            when (gameItem?.itemType) {
                10 -> AppGameType.IP1
                11 -> AppGameType.IP2
                12 -> AppGameType.SHELL_APK
                else -> AppGameType.INSTALLED
            }
        }
    }
    return DashboardRankGameIdentity(packageName = packageName, itemId = gameId, gameType = type)
}

private suspend fun findGameItem(
    gameItemRepository: GameRepository,
    packageName: String,
    gameId: String
): GameItem? {
    gameItemRepository.findGame(packageName)?.let { return it }
    // Fall back to the game id only when it differs from the package name already tried.
    val pkg = gameId.takeIf { it.isNotBlank() && it != packageName } ?: return null
    return gameItemRepository.findGame(pkg)
}
