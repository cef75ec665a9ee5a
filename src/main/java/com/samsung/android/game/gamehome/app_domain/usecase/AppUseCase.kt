package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi
import app.flow.switching.SettingsRepositoryOps

/**
 * useCaseType decides what works: invoke downloads terms for type 0 and unpins for any other type;
 * getPinnedGameItemFlow needs type 1 or 2, since type 0 keeps a Context in the repository slot.
 */
class AppUseCase private constructor(
    // 0: tnc download, 1: pinned game items, 2: unpinning of a game item
    val useCaseType: Int,
    val gameItemRepository: Any,
    val packageManager: Any
) {
    constructor(
        context: Context,
        gameLauncherApiService: GameLauncherApi
    ) : this(
        useCaseType = 0,
        gameItemRepository = context,
        packageManager = gameLauncherApiService
    )

    constructor(
        gameItemRepository: GameItemRepositoryImpl,
        settingRepository: SettingsRepositoryOps
    ) : this(
        useCaseType = 2,
        gameItemRepository = gameItemRepository,
        packageManager = settingRepository
    )

    constructor(
        gameItemRepository: GameItemRepositoryImpl,
        packageManager: PackageManager
    ) : this(
        useCaseType = 1,
        gameItemRepository = gameItemRepository,
        packageManager = packageManager
    )

    // The merged kinds are the single use cases of this package: GetPinnedGameItemUseCase (1),
    // DownloadTncUseCase (0) and SetUnPinToGameItemUseCase (2).
    fun getPinnedGameItemFlow(): Flow<List<GameItem>> =
        GetPinnedGameItemUseCase(gameItemRepository as GameItemRepositoryImpl, packageManager as PackageManager)()

    /** The games of one genre (the installed-category screen's list). */
    fun getByGenre(genre: String): Flow<List<GameItem>> = getByGenres(listOf(genre))

    /** The games whose genre is any of the given ones (its "ETC" list). */
    fun getByGenres(genres: List<String>): Flow<List<GameItem>> = flow {
        emit((gameItemRepository as GameItemRepositoryImpl).getAllItems().filter { it.isNotRemoved() && it.genre in genres })
    }

    suspend operator fun invoke(value: String): Any? = when (useCaseType) {
        0 -> DownloadTncUseCase(gameItemRepository as Context, packageManager as GameLauncherApi)(value).first()

        else -> {
            // The unpin result is discarded, so callers of this branch always get Unit.
            SetUnPinToGameItemUseCase(gameItemRepository as GameItemRepositoryImpl, packageManager as SettingsRepositoryOps)(value)
            Unit
        }
    }

    suspend fun getNewNormalItemOrderId(currentItems: ArrayList<GameItem>): Long {
        if (currentItems.isEmpty()) {
            // An empty list starts ordering at 1_000_000_000, leaving room below for items placed
            // in front later.
            return 1_000_000_000L
        }
        // new normal items are always placed in front
        val front = true
        return if (front) {
            // Each new item takes one less than the current first, e.g. 1_000_000_000 then
            // 999_999_999.
            currentItems.first().orderId - 1
        } else {
            currentItems.last().orderId + 1
        }
    }
}
