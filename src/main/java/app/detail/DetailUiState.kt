/*
 * Detail screen state that starts as loading, with no items, no detail and no error flags set.
 */
package app.detail

import com.samsung.android.game.gamehome.app_domain.model.detail.GameDetail

data class DetailUiState(
    val items: List<Any> = emptyList(),
    val gameDetail: GameDetail? = null,
    val isLoading: Boolean = true,
    val isNoData: Boolean = false,
    val isNetworkError: Boolean = false
)
