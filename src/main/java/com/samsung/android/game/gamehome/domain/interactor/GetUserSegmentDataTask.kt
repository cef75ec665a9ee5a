package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.bigdata.entity.UserSegment
import com.samsung.android.game.gamehome.data.model.FavoriteGenre
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.runTask
import com.samsung.android.game.gamehome.utility.TimeUtils
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

/**
 * Emits a UserSegment built from the favourite genre and the stored game list.
 */
class GetUserSegmentDataTask(initValue: Unit) : UseCase<Resource<UserSegment>, Unit>(initValue) {
    private val gameRepository: GameRepository by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<UserSegment>> {
        runTask(GetFavoriteGenreTask(Unit)) {
            onFavoriteGenreLoaded(it)
        }
        return liveData
    }

    private fun onFavoriteGenreLoaded(favoriteRes: Resource<FavoriteGenre>) {
        // Only a successful genre load produces a result; loading and error statuses leave the
        // result LiveData untouched.
        if (favoriteRes.isSuccess()) {
            val firstGenre = extractFirstGenre(favoriteRes)
            post {
                val gameList = gameRepository.getGameEntities()
                val personalized = isPersonalizedDataEnabled()
                // Counts every favourite game, whatever its genre.
                val favoriteTitleCount = gameList.count { it.isFavorite }
                // Sums play time over all games, favourite or not.
                val totalPlayTime = gameList.sumOf { it.playTime }
                val userSegment = UserSegment(
                    personalizedDataEnable = personalized,
                    favoriteGenreGameTitleCount = favoriteTitleCount,
                    totalPlayTimeForMinutes = totalPlayTime,
                    firstFavoriteGenre = firstGenre
                )
                liveData.value = Resource.success(userSegment)
            }
        }
    }

    private fun extractFirstGenre(favoriteRes: Resource<FavoriteGenre>): String {
        var firstGenre = ""
        if (favoriteRes.hasData()) {
            // A missing or empty genre list yields an empty string, never null.
            firstGenre = favoriteRes.data?.genres?.getOrNull(0)?.name ?: ""
        }
        return firstGenre
    }

    private fun isPersonalizedDataEnabled(): Boolean {
        // Enabled only when the setting equals 1; any other value counts as disabled.
        return TimeUtils.isEqual(gameLauncherSettings.personalizedDataSetting, 1)
    }
}
