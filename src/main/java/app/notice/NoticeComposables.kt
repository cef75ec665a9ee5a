/*
 * Notice screen composables that wrap an Android web view, a themed list and a delayed loading
 * spinner. The web view wrapper builds one client per url. That client is fed the latest status
 * and external-link callbacks through State holders, and it drives the AndroidView factory. The
 * update step is rebuilt whenever the web view id, the per-url loaded-id holder or the url
 * changes. The list runs inside SeslTheme with dark mode off and a null text scale. The spinner
 * fades in only after a delay, so short loads show nothing.
 */
package app.notice

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.viewinterop.AndroidView
import app.appbar.LambdaDispatcher
import ui.state.NoticeUiState
import app.theme3.SeslTheme
import app.ui.HalfDimens
import app.ui.ScreenContent
import app.ui.SeslSpinnerCircleSized
import app.ui.createGradientBrush
import com.samsung.android.game.gamehome.app.notice.compose.NoticeWebStatus
import app.data.query.p0_2
import app.handlers.r_2

@Composable
internal fun NoticeWebView(
    url: String,
    webViewId: Int,
    onStatusChange: (NoticeWebStatus) -> Unit,
    onOpenExternalLink: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Wrapping the callbacks in State lets the client, which is remembered only per url, reach the
    // newest lambdas without being rebuilt on recomposition.
    val currentOnStatusChange = rememberUpdatedState(onStatusChange)
    val currentOnOpenExternalLink = rememberUpdatedState(onOpenExternalLink)
    // Keyed on url, so a new url starts again with 0 held here.
    val loadedWebViewId = remember(url) { mutableIntStateOf(0) }
    // A new client is made only when url changes. The factory below is keyed on the client, so it
    // follows the same url key.
    val client = remember(url) {
        NoticeWebViewClient(currentOnStatusChange, currentOnOpenExternalLink)
    }
    AndroidView(
        factory = remember(client) {
            r_2(client, 21)
        },
        modifier = modifier.fillMaxWidth(),
        onRelease = remember { LambdaDispatcher(10) },
        update = remember(webViewId, loadedWebViewId, url) {
            p0_2(webViewId, url, loadedWebViewId, 2)
        }
    )
}

@Composable
internal fun NoticeList(
    uiState: NoticeUiState,
    lazyListState: LazyListState,
    onNavigateUp: () -> Unit,
    onItemClick: (Any?) -> Unit,
    modifier: Modifier = Modifier
) {
    SeslTheme(
        isDarkMode = false,
        textScale = null
    ) {
        ScreenContent(lazyListState, uiState, onNavigateUp, onItemClick)
    }
}

@Composable
internal fun NoticeLoading(modifier: Modifier = Modifier) {
    // started flips to true right after the first composition, which starts the alpha animation
    // from 0 toward 1.
    var started by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { started = true }
    // With a 1000 ms delay and a 300 ms tween, the spinner stays invisible for the first second
    // and is fully opaque at 1.3 s. A screen that leaves loading sooner never shows it.
    val alpha by animateFloatAsState(
        targetValue = if (started) 1.0f else 0.0f,
        animationSpec = tween(durationMillis = 300, delayMillis = 1000),
        label = "noticeLoadingAlpha"
    )
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        SeslSpinnerCircleSized(
            createGradientBrush(HalfDimens.halfPaddingLarge),
            modifier = Modifier.alpha(alpha)
        )
    }
}
