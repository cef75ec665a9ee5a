package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.TimeUtil
import usersegment.UserSegmentData

/**
 *  This use case is to get user segment data.
 * */
class GetUserSegmentDataUseCase(
    private val settingRepository: SettingsRepositoryOps,
    private val gameItemRepository: GameItemRepositoryImpl,
    private val favoriteGenreTask: GetFavoriteGenreTask,
) {
    suspend fun isNewUserOfTheDay(): Boolean {
        // Reads 0L when no first launch time has been stored.
        val initialLaunchTimeMillis = settingRepository.readFirstValue("pref_setting_first_launch_time")
        // The window is one day, measured from the stored first launch time.
        return TimeUtil.isWithinDays(initialLaunchTimeMillis, 1)
    }

    /**
     * The favorite genre is the first (most played) genre of the play-time genre page, empty when
     * there is none. Items waiting for an instant install (types 10 and 11) are not counted as
     * installed; play time is summed over every stored item.
     */
    suspend fun getSegmentData() =
        withContext(Dispatchers.Default) {
            val favoriteGenre = favoriteGenreTask(Unit).first().items.firstOrNull()?.name.orEmpty()
            val gameItems = gameItemRepository.getAllItems()
            UserSegmentData(
                installedGameNum = gameItems.count { !it.isPendingItem() },
                totalPlayTime = gameItems.sumOf { it.totalPlayTime.coerceAtLeast(0L) },
                favoriteGenre = favoriteGenre,
                newUserOfTheDay = isNewUserOfTheDay(),
            )
        }
}
