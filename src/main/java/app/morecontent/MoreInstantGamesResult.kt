/*
 * Bundles the read-only title, subtitle and display type state flows with the paging data flow
 * that one instant games request produces.
 */
package app.morecontent

import androidx.paging.PagingData
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

data class MoreInstantGamesResult(
    val rcuTitleFlow: StateFlow<String>,
    val rcuSubTitleFlow: StateFlow<String>,
    val displayTypeFlow: StateFlow<DisplayType>,
    val pagingDataFlow: Flow<PagingData<*>>
)
