/*
 * Holds a list of notices plus flags for loading, no-data, network-error and unknown-error states.
 */
package ui.state

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice

data class NoticeUiState(
    val items: List<Notice>,
    val isLoading: Boolean,
    val isNoData: Boolean,
    val isNetworkError: Boolean,
    val isUnknownError: Boolean
)
