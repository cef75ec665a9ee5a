/*
 * Builds a user segment record from the favorite-genre result and the stored game list, and
 * delivers it through the inherited liveData. doTask returns liveData at once and only starts
 * GetFavoriteGenreTask. The result arrives later through onFavoriteGenreLoaded. On success it
 * takes the first genre name, then reads the game list on the IO thread and posts a success value.
 * On a non-success genre result nothing is posted, so observers keep whatever liveData already
 * held.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.bigdata.entity.UserSegmentData as UserSegment
import com.samsung.android.game.gamehome.model.FavoriteGenres as FavoriteGenre
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject

class GetUserSegmentDataTask(initValue: Unit) : UseCase<Resource<UserSegment>, Unit>(initValue) {
    private val gameRepository: GameItemRepository by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()

    override fun doTask(eventValue: Unit): LiveData<Resource<UserSegment>> {
        // The segment is built only inside this callback, after the genre lookup finishes; the
        // value returned below is still unset when doTask returns.
        GetFavoriteGenreTask(Unit).observeResultOnce {
            onFavoriteGenreLoaded(it)
        }
        return liveData
    }

    private fun onFavoriteGenreLoaded(favoriteRes: Resource<FavoriteGenre>) {
        if (favoriteRes.isSuccess()) {
            val firstGenre = extractFirstGenre(favoriteRes)
            // The repository read runs off the main thread, which is why the result goes out with
            // postValue instead of setting value directly.
            onIoThread {
                val gameList = gameRepository.getList()
                val newUser = isNewUserOfTheDay()
                // Counts the installed games only.
                val installedCount = gameList.count { it.isInstalled() }
                // Sums play time over all games, installed or not.
                val totalPlayTime = gameList.sumOf { it.totalPlayTime }
                val userSegment = UserSegment(
                    newUserOfTheDay = newUser,
                    installedGameNum = installedCount,
                    totalPlayTime = totalPlayTime,
                    favoriteGenre = firstGenre
                )
                liveData.postValue(Resource.success(userSegment))
            }
        }
    }

    /**
     * Returns the name of the first favorite genre, or an empty string when data, the genre list
     * or its first element is null. For genres [Puzzle, Racing] it returns "Puzzle".
     */
    private fun extractFirstGenre(favoriteRes: Resource<FavoriteGenre>): String {
        var firstGenre = ""
        if (favoriteRes.data != null) {
            firstGenre = favoriteRes.data?.genres?.getOrNull(0)?.name ?: ""
        }
        return firstGenre
    }

    private fun isNewUserOfTheDay(): Boolean {
        // A new user of the day: the first launch lies within the last day.
        return TimeUtil.isWithinDays(gameLauncherSettings.getFirstLaunchTime(), 1)
    }
}
