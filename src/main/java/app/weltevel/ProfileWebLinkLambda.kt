/*
 * Returns a composable for the web link profile screen that builds a
 * ProfileWebLinkViewerController, wires its activity-result launcher and lifecycle observation,
 * and renders ProfileWebLinkViewerScreen with it. The controller is shared by all three steps, so
 * the launcher and observer always refer to the current controller instance.
 */
package app.weltevel

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.samsung.android.game.gamehome.secret.compose.ProfileWebLinkViewerController
import com.samsung.android.game.gamehome.secret.compose.ProfileWebLinkViewerScreen
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileWebLinkNavArgs

internal fun profileWebLinkContent(
    args: ProfileWebLinkNavArgs,
    onBackPayload: (ProfileWebLinkNavArgs) -> Unit,
    onBackPressed: () -> Unit,
): @Composable () -> Unit = {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    val screenState = remember(context, coroutineScope, args, backDispatcher) {
        // A new controller is made whenever context, scope, args or back dispatcher changes; the
        // DisposableEffect below is keyed on it, so the old instance is unregistered from the
        // lifecycle.
        ProfileWebLinkViewerController(
            context = context,
            backDispatcher = backDispatcher,
            coroutineScope = coroutineScope,
            args = args,
            onBackPayload = onBackPayload
        )
    }
    screenState.confirmValue = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), screenState::onResultReceived)
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, screenState) {
        // Lifecycle.addObserver replays events up to the current state, so an observer added while
        // the screen is already resumed still gets its earlier callbacks.
        lifecycleOwner.lifecycle.addObserver(screenState)
        onDispose { lifecycleOwner.lifecycle.removeObserver(screenState) }
    }
    ProfileWebLinkViewerScreen(
        args = args,
        viewController = screenState,
        onNavigateUp = onBackPressed,
    )
}
