package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.settings.respository.SettingsRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.utility.TimeUtil

/**
 *  This use case is to get user segment data.
 * */
class GetUserSegmentDataUseCase(
    private val settingRepository: SettingsRepositoryOps,
    private val gameItemRepository: GameItemRepositoryImpl,
    private val userSegmentRepository: UserSegmentRepository,
) {
    suspend fun isNewUserOfTheDay(): Boolean {
        // Reads 0L when no first launch time has been stored.
        val initialLaunchTimeMillis =
            (settingRepository as SettingsRepositoryImpl).dataStore
                .getLong(0L, "pref_setting_first_launch_time")
                .first()
        // The window is one day, measured from the stored first launch time.
        return TimeUtil.isWithinDays(initialLaunchTimeMillis, 1)
    }

    suspend fun getSegmentData() =
        withContext(Dispatchers.Default) {
            userSegmentRepository.getUserSegmentData(isNewUserOfTheDay())
        }
}
