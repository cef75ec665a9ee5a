/*
 * Wraps the profile viewer content in AiThemeStyle with false and no graphic provider, then
 * forwards every argument unchanged, including the nullable logger and nav args.
 */
package app.weltevel

import analytics.SaLogger
import androidx.compose.runtime.Composable
import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel
import com.samsung.android.game.gamehome.secret.logging.ProfileViewerEventLogger
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import theme.AiThemeStyle

@Composable
internal fun ProfileViewerScreen(
    viewModel: ProfileViewerViewModel,
    eventLogger: ProfileViewerEventLogger?,
    saLogger: SaLogger,
    args: ProfileViewerNavArgs?,
    showDebugLog: Boolean,
    onNavigateUp: () -> Unit,
) {
    // Only the theme wrapper is added here; ProfileViewerContent receives the same values the
    // screen was given.
    AiThemeStyle(
        false,
        graphicProvider = null
    ) {
        ProfileViewerContent(
            viewModel = viewModel,
            eventLogger = eventLogger,
            saLogger = saLogger,
            args = args,
            showDebugLog = showDebugLog,
            onNavigateUp = onNavigateUp,
        )
    }
}
