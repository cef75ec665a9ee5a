/*
 * Bundles the notice list's UI state, an optional message resource, the list scroll state and the
 * item-click callback. Calling the object as a composable with ScrollOffsetParams draws one of
 * three views. A loading indicator is shown while loading, a message when titleResId is set, and
 * otherwise the notice list. The top and bottom paddings and the scroll modifier from params are
 * passed through, so the content lines up with whatever supplies those params.
 */
package app.notice

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.samsung.android.game.gamehome.app.popup.getSideMargin
import app.scaffold.ScrollOffsetParams
import ui.state.NoticeUiState
import notice.NoticeUiModel

/**
 * A non-null titleResId means "show this message instead of the list". A null value means the
 * items in uiState are shown.
 */
class NoticeListScreenContent(
    private val uiState: NoticeUiState,
    private val titleResId: Int?,
    private val listState: LazyListState,
    private val onItemClick: (NoticeUiModel) -> Unit,
) {
    @Composable
    operator fun invoke(params: ScrollOffsetParams) {
        // The checks are ordered so that loading wins. If isLoading is true, NoticeLoading is
        // shown even when titleResId is set.
        if (uiState.isLoading) {
            NoticeLoading()
        } else if (titleResId != null) {
            // The message fills the screen and is pushed down by params.topPadding, which is read
            // as a dp count.
            NoItemMessage(
                text = stringResource(titleResId),
                modifier = Modifier.fillMaxSize().padding(top = params.topPadding.dp)
            )
        } else {
            val context = LocalContext.current
            val configuration = LocalConfiguration.current
            val density = LocalDensity.current
            // Side margin is recomputed when the context, configuration or density changes
            val leftPadding = remember(context, configuration, density) {
                // getSideMargin's result is treated as pixels and converted to Dp with the current
                // density. For example, 48 px at density 3.0 gives 16dp, and .value then yields
                // the Float 16f.
                with(density) {
                    getSideMargin(
                        context,
                        false,
                        false
                    ).toDp()
                }
            }.value
            // horizontalMargin receives the side margin as a plain Float dp count. The list shows
            // uiState.items and uses the same paddings and scroll modifier as the params.
            NoticeList(
                notices = uiState.items,
                listState = listState,
                topPadding = params.topPadding,
                bottomPadding = params.bottomPadding,
                scrollModifier = params.scrollModifier,
                onClick = onItemClick,
                horizontalMargin = leftPadding,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
