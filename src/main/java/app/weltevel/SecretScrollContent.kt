/*
 * Returns the composable body of an expandable screen's scroll area, built from the given state
 * and callbacks. The body receives ScrollOffsetParams and fills its space with backgroundColor. It
 * shows a progress indicator until the overlay is shown and the profile state has left Loading.
 * After that it shows SecretScreenContent for Content or ProfileViewerContent for NoActiveGames.
 */
package app.weltevel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.samsung.android.game.gamehome.secret.compose.ChipState
import com.samsung.android.game.gamehome.secret.compose.ProfileProgress
import com.samsung.android.game.gamehome.secret.compose.SecretScreenContent
import profileviewer.ProfileUiState
import app.profile.ProfileViewerContentState
import app.scaffold.ExpandableScreenConfig
import app.scaffold.ScrollOffsetParams

fun secretScrollContent(
    backgroundColor: Color,
    showOverlay: Boolean,
    uiState: ProfileUiState,
    scope: ExpandableScreenConfig,
    loadingState: ProfileViewerContentState,
    secretState: ChipState,
    enabled: Boolean,
    onRetry: () -> Unit,
    onSettings: () -> Unit,
    onAdd: (Any?) -> Unit,
    onSelect: (Any?) -> Unit,
    onClose: () -> Unit,
    onDismiss: () -> Unit,
    onRefresh: () -> Unit,
    onItemClick: (Any?) -> Unit,
    onEmptyAction: () -> Unit
): @Composable i0.r_2.(ScrollOffsetParams) -> Unit = { screenScope ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        // Both checks must pass; while showOverlay is false, the spinner shows even if the data is
        // ready.
        if (showOverlay && uiState != ProfileUiState.Loading) {
            // Any state other than Content and NoActiveGames draws nothing but the background.
            when (uiState) {
                // All callbacks except onEmptyAction are passed straight through, and only
                // scope.state is forwarded, not scope itself.
                ProfileUiState.Content -> SecretScreenContent(
                    screenScope,
                    scope.state,
                    loadingState,
                    secretState,
                    enabled,
                    onRetry,
                    onSettings,
                    onAdd,
                    onSelect,
                    onClose,
                    onDismiss,
                    onRefresh,
                    onItemClick
                )
                ProfileUiState.NoActiveGames -> ProfileViewerContent(
                    onActionClick = onEmptyAction
                )
                else -> {}
            }
        } else {
            // Padded by the top padding from the scroll params, so the spinner is centred in the
            // area below that padding.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = screenScope.topPadding),
                contentAlignment = Alignment.Center
            ) {
                ProfileProgress()
            }
        }
    }
}
