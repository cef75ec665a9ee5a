/*
 * Loads one page of recent games for instant plays from the game launcher service and returns it
 * as a Triple of RecentModel list, display info and a has-next-page flag. getInstantRecentGames is
 * the gate: it builds the cold flow in fetchRecentGames, adds the account retry and an error
 * fallback, then takes the first value. Every skipped or failed case returns two empty lists with
 * the flag set to true, so callers cannot tell an empty result from a failure.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.account.domain.usecase.PrepareSamsungAccountSignInDataUseCase
import com.samsung.android.game.gamehome.account.domain.usecase.retryOnAccountNoUserInformation
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.RecentGamesResponse
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import gametype.toRecentModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import app.logging.Forest
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import repository.getRecentGames

class GetRecentContinuousGamesTask @Inject constructor(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    private val prepareSamsungAccountSignInDataUseCase: PrepareSamsungAccountSignInDataUseCase,
) {
    private suspend fun getInstantRecentGames(
        pkgName: String,
        isBootedInstantGame: Boolean,
        pageSize: Int,
        pageToken: Int
    ): Triple<List<RecentModel>, List<AppInfo>, Boolean> {
        // An empty package name or a game that was not booted skips the network call entirely.
        if (pkgName.isEmpty() || isBootedInstantGame.not()) return Triple(
            emptyList(),
            emptyList(),
            true
        )

        val isChildrenUser = samsungAccountSettingProvider.getChildrenUser()

        return if (isChildrenUser) {
            // This inner return leaves the function at once; for children users no request is
            // made.
            return Triple(emptyList(), emptyList(), true)
        } else {
            // The retry sits before catch, so errors that retryOnAccountNoUserInformation handles
            // are retried first; catch then only sees what is left and turns it into the empty
            // fallback.
            fetchRecentGames(
                pageSize,
                pageToken
            )
                .retryOnAccountNoUserInformation(prepareSamsungAccountSignInDataUseCase,"Retrying to get recent games")
                .catch { error ->
                    Forest.error("Error on getting recent games of instant plays : ${error.localizedMessage}")
                    // Emitting the fallback lets first() below finish normally instead of throwing
                    // on an empty flow.
                    emit(
                        Triple(
                            emptyList(),
                            emptyList(),
                            true
                        )
                    )
                }
                .first()
        }
    }

    /**
     * Cold flow: the repository is only called when getInstantRecentGames collects it with
     * first().
     */
    private fun fetchRecentGames(
        pageSize: Int,
        pageToken: Int
    ): Flow<Triple<List<RecentModel>, List<AppInfo>, Boolean>> = flow {
        // Only the first value from successFlow is used, so one request yields exactly one
        // emission here.
        val (recentGames, displayInfo, hasNextPage) = gameLauncherServiceRepository
            .getRecentGames(pageSize, pageToken)
            .successFlow()
            .first()

        // Each item is converted with toRecentModel, and the response order is kept.
        val domainModels = recentGames
            .map(RecentGamesResponse.RecentResult.RecentItem::toRecentModel)

        emit(Triple(domainModels, displayInfo, hasNextPage))
    }
}
