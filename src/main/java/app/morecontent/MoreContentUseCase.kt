/*
 * Builds, for one String parameter, a single-value flow holding a paging flow plus title state
 * flows. Each branch creates fresh MutableStateFlows and hands the writable ones to the paging
 * source built by the Pager factory. The result exposes only read-only views of them. The paging
 * source also receives this use case. The emitted result is typed Any, so collectors must check
 * for MoreInstantGamesResult or MoreVideosResult.
 */
package app.morecontent

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.app_domain.usecase.more.InstantGamesPagingSource
import com.samsung.android.game.gamehome.app_domain.usecase.more.MoreVideoInfoPagingSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf

// contentType 0 loads more instant games, any other value loads more videos
class MoreContentUseCase(
    val gameLauncherServiceRepository: GameLauncherServiceRepository,
    val samsungAccountSettingProvider: SamsungAccountSettingProvider,
    val contentType: Int
) : UseCase<Any, Any>() {
    override fun createFlow(param: Any): Flow<Any> = when (contentType) {
        0 -> {
            // The cast throws ClassCastException for a non-String parameter, and it smart-casts
            // param to String for the factory below.
            param as String
            val rcuTitleFlow = MutableStateFlow("")
            val rcuSubTitleFlow = MutableStateFlow("")
            val displayTypeFlow = MutableStateFlow(DisplayType.UNKNOWN)
            // Pager calls the factory for each new generation, such as after invalidation, so
            // every paging source built from this call shares the same three state flows. Nothing
            // loads until pagingDataFlow is collected.
            val pagingDataFlow = Pager(config = PagingConfig(pageSize = 10, enablePlaceholders = false),
                pagingSourceFactory = {
                    InstantGamesPagingSource(
                        this,
                        param,
                        rcuTitleFlow,
                        rcuSubTitleFlow,
                        displayTypeFlow
                    )
                }).flow
            flowOf(
                MoreInstantGamesResult(
                    rcuTitleFlow = rcuTitleFlow.asStateFlow(),
                    rcuSubTitleFlow = rcuSubTitleFlow.asStateFlow(),
                    displayTypeFlow = displayTypeFlow.asStateFlow(),
                    pagingDataFlow = pagingDataFlow
                )
            )
        }
        else -> {
            param as String
            val rcuTitleFlow = MutableStateFlow("")
            val rcuSubTitleFlow = MutableStateFlow("")
            // Same paging setup as the instant games branch, ten items per page without
            // placeholders, but with no display type flow.
            val pagingDataFlow = Pager(config = PagingConfig(pageSize = 10, enablePlaceholders = false),
                pagingSourceFactory = {
                    MoreVideoInfoPagingSource(
                        this,
                        param,
                        rcuTitleFlow,
                        rcuSubTitleFlow
                    )
                }).flow
            flowOf(
                MoreVideosResult(
                    rcuTitleFlow = rcuTitleFlow.asStateFlow(),
                    rcuSubTitleFlow = rcuSubTitleFlow.asStateFlow(),
                    pagingDataFlow = pagingDataFlow
                )
            )
        }
    }
}
