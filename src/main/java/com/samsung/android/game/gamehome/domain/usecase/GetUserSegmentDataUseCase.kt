/*
 * Builds a UserSegmentData snapshot on the IO dispatcher from three sources: the first favorite
 * genre emitted, all stored game items, and the stored first use time. It counts the installed
 * items and sums the play time of every item, installed or not. The genre name is the first listed
 * genre's name, or an empty string when there is none.
 */
package com.samsung.android.game.gamehome.domain.usecase

import com.samsung.android.game.gamehome.bigdata.entity.UserSegmentData
import com.samsung.android.game.gamehome.data.model.GameModel
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class GetUserSegmentDataUseCase(
    private val settingRepository: SettingRepository,
    private val gameItemRepository: GameItemRepository,
    private val getFavoriteGenreUseCase: GetFavoriteGenreUseCase,
) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // first() suspends until the favorite genre flow emits one value, then stops collecting;
        // an empty flow makes it throw NoSuchElementException.
        val favoriteGenre = getFavoriteGenreUseCase.getFavoriteGenre().first()
        val favoriteGenreName = getFavoriteGenreName(favoriteGenre)
        val gameItemEntities = gameItemRepository.getAll()
        val isNewUser = isNewUserOfTheDay()

        UserSegmentData(
            isNewUser,
            gameItemEntities.count { it.isInstalled },
            gameItemEntities.sumOf { it.playTime },
            favoriteGenreName,
        )
    }

    private fun getFavoriteGenreName(gameModel: GameModel?): String {
        // Yields an empty string when the model is null, its genre list is null or empty, or the
        // first genre's name is null.
        return gameModel?.genres?.getOrNull(0)?.name.orEmpty()
    }

    // A user is new when the stored first use time lies within the last day.
    private suspend fun isNewUserOfTheDay(): Boolean {
        return TimeUtils.isWithinDays(
            settingRepository.getFirstUseTime(),
            1
        )
    }
}
