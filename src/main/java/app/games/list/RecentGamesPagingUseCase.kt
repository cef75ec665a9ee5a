/*
 * Builds a paged flow of recent games, sizing pages by device type, and returns it wrapped in a
 * RecentGamesPagingResult. The Pager draws its pages from a RecentGamesSourceFactory that is given
 * this use case itself.
 */
package app.games.list

import android.content.Context
import androidx.paging.Pager
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import app.repository.GameLauncherServiceRepository
import app.flow.switching.SettingsRepositoryOps
import app.source.RecentGamesSourceFactory
import com.samsung.android.game.gamehome.account.domain.usecase.PrepareSamsungAccountSignInDataUseCase
import com.samsung.android.game.gamehome.usecase.UseCase
import kotlinx.coroutines.flow.Flow

class RecentGamesPagingUseCase(
    val context: Context,
    val gameLauncherServiceRepository: GameLauncherServiceRepository,
    val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    val settingRepository: SettingsRepositoryOps,
    val prepareSamsungAccountSignInDataUseCase: PrepareSamsungAccountSignInDataUseCase
) : UseCase<Unit, RecentGamesPagingResult>() {
    override fun createFlow(param: Unit): Flow<RecentGamesPagingResult> {
        // Tablets load more items
        val pageSize =
            if (context.packageManager?.hasSystemFeature("com.samsung.feature.device_category_tablet") == true) {
                // A null packageManager makes the check false, so such devices get 30, like
                // phones.
                80
            } else {
                30
            }
        val pagingConfig = a6.d_2(20, pageSize, 50)
        // Pager.flow is cold, so paging only starts when a collector subscribes to pagingDataFlow.
        val pagingSource = Pager(
            pagingConfig,
            pagingSourceFactory = RecentGamesSourceFactory(this, 2)
        ).flow
        return ValueFlow(RecentGamesPagingResult(pagingSource), 6)
    }
}
