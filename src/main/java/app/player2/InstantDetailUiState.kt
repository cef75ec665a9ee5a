/*
 * Immutable snapshot of the instant-detail screen: loaded info, loading, no-data and network-error
 * flags, and an integer revision.
 */
package app.player2

import com.samsung.android.game.gamehome.app.instantdetail.model.InstantDetailInfo

data class InstantDetailUiState(
    val detailInfo: InstantDetailInfo? = null,
    val isLoading: Boolean = true,
    val isNoData: Boolean = false,
    val isNetworkError: Boolean = false,
    val revision: Int = 0,
)
