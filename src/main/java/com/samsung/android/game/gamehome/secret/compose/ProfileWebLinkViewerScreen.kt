/*
 * Shows a web page for a profile link under a collapsing app bar, linking the page's scrolling to
 * the bar's scrolling. ProfileWebLinkViewer applies the theme and creates the controller once.
 * ProfileWebLinkViewerScreen reads the scaffold's ScrollState and the controller's state to decide
 * back handling, the scroll-to-top button and whether scrolling is allowed. ProfileWebLinkContent
 * records where the content sits and how tall it is, then passes that state, a nested scroll
 * connection and a progress-reporting chrome client to ProfileWebLinkWebView. A LaunchedEffect has
 * the controller keep that state in step with scrolling.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import appbar.AppBarIconButtonDefaults
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileWebLinkNavArgs
import com.samsung.sesl.compose.component.f_2
import scaffold.AppBarScaffold
import scaffold.AppBarScaffoldScope
import scaffold.rememberAppBarScaffoldState
import theme.GameHomeTheme
import app.weltevel.WebViewHolder

/**
 * Converted to pixels at composition and used as the info popup's vertical offset.
 */
private val TOP_BAR_ICON_SIZE = 48.dp

private val SPACING_SMALL = 8.dp

private val SPACING_TINY = 4.dp

private val SPACING_MEDIUM = 12.dp

@Composable
internal fun ProfileWebLinkContent(
    scaffoldScope: AppBarScaffoldScope,
    scrollState: ScrollState,
    url: String,
    controller: ProfileWebLinkViewerController,
    modifier: Modifier,
) {
    val density = LocalDensity.current
    val view = LocalView.current
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same dispatcher survives recomposition and is handed to the web view each
    // time.
    val nestedScrollDispatcher = remember { NestedScrollDispatcher() }
    // Written from onGloballyPositioned in root coordinates, so it moves as the app bar collapses
    // or expands.
    val contentTop = remember { mutableFloatStateOf(0f) }
    // Height of the content area in pixels, also written on layout.
    val viewportHeight = remember { mutableIntStateOf(0) }
    val webScrollOffset = remember { mutableFloatStateOf(0f) }
    // Shared by the pointer input, the chrome client and the web view; the chrome client writes
    // its progress.
    val holder = remember { WebViewHolder() }
    // Keyed on scrollState and controller so the connection never keeps an outdated reference to
    // either.
    val nestedScrollConnection = remember(scrollState, controller) {
        object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // While the controller reports a scroll lock, nothing is consumed, so the app bar
                // stays where it is.
                if (controller.isScrollLocked()) return Offset.Zero
                // Leftover scroll goes to the scaffold's ScrollState with the sign flipped both
                // ways; for example available.y = -30 calls dispatchRawDelta(30), and if all 30 px
                // fit, Offset(0, -30) is reported as consumed, but at the end of the range it
                // consumes 0 and returns Offset.Zero.
                return Offset(0f, -scrollState.dispatchRawDelta(-available.y))
            }
        }
    }
    val chromeClient = remember(holder) {
        object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Stores the page load progress, 0 to 100, where the rest of the screen can read
                // it.
                holder.progress = newProgress
            }
        }
    }

    // The state holders themselves are passed, not their values, so syncScroll always reads the
    // latest layout and scroll values; the effect restarts if scrollState or controller changes.
    LaunchedEffect(scrollState, controller) {
        controller.syncScroll(scaffoldScope, scrollState, density, contentTop, webScrollOffset, viewportHeight)
    }

    BoxWithConstraints(
        modifier = modifier
            .pointerInput(holder) { holder.handlePointerInput(this, controller) }
            .onGloballyPositioned { coordinates ->
                contentTop.floatValue = coordinates.positionInRoot().y
                viewportHeight.intValue = coordinates.size.height
            },
    ) {
        ProfileWebLinkWebView(
            url = url,
            controller = controller,
            holder = holder,
            chromeClient = chromeClient,
            scaffoldScope = scaffoldScope,
            scrollState = scrollState,
            nestedScrollConnection = nestedScrollConnection,
            nestedScrollDispatcher = nestedScrollDispatcher,
            view = view,
            density = density,
            coroutineScope = coroutineScope,
            webScrollOffset = webScrollOffset,
            contentTop = contentTop,
            viewportHeight = viewportHeight,
        )
    }
}

@Composable
fun ProfileWebLinkViewer(
    args: ProfileWebLinkNavArgs,
    onNavigateUp: () -> Unit,
    onBackPayload: (Any?) -> Unit,
) {
    GameHomeTheme(false, null) {
        // Remembered without keys, so the onBackPayload seen at first composition is kept even if
        // a later one differs.
        val controller = remember { ProfileWebLinkViewerController(onBackPayload) }
        ProfileWebLinkViewerScreen(args, controller, onNavigateUp)
    }
}

@Composable
internal fun ProfileWebLinkViewerScreen(
    args: ProfileWebLinkNavArgs,
    controller: ProfileWebLinkViewerController,
    onNavigateUp: () -> Unit,
) {
    val scaffoldState = rememberAppBarScaffoldState()
    val scrollState = scaffoldState.scrollState
    val backgroundColor = colorResource(R.color.basic_token_sys_background)
    // True when either the scaffold or the web content is scrolled past 0.
    val isScrolled = scrollState.value > 0 || controller.webScrollY.value > 0
    val hasRecentlyScrolled = rememberHasRecentlyScrolled(scrollState.value, controller.webScrollY.value)
    // Back is intercepted only while the page can go back or an overlay is open; otherwise this
    // handler is disabled and back is left to other handlers.
    BackHandler(enabled = controller.canGoBack.value || controller.isOverlayOpen.value) {
        controller.goBack()
    }
    // The scroll-to-top button needs all three: a recent scroll, a nonzero offset and no scroll
    // lock. Scrolling is turned off while the page loads.
    AppBarScaffold(
        state = scaffoldState,
        title = args.title,
        onNavigateUp = onNavigateUp,
        showNavigationIcon = true,
        backgroundColor = backgroundColor,
        onTitleClick = { controller.onTitleClick() },
        showScrollToTop = hasRecentlyScrolled && isScrolled && !controller.isScrollLocked(),
        onScrollToTop = controller::scrollWebToTop,
        scrollEnabled = !controller.isLoading.value,
        tooltip = if (args.tooltip.isNotBlank()) {
            { ProfileWebLinkTopBar(args.tooltip) }
        } else {
            // A blank or whitespace-only tooltip gives null, so no info icon is shown.
            null
        },
    ) { scaffoldScope ->
        ProfileWebLinkContent(
            scaffoldScope,
            scrollState,
            args.url,
            controller,
            Modifier.background(backgroundColor),
        )
    }
}

@Composable
internal fun ProfileWebLinkTopBar(
    info: String,
) {
    // Set true by the icon click and reset by the popup's dismiss request.
    val infoVisible = remember { mutableStateOf(false) }
    val description = stringResource(R.string.profile_web_link_viewer_info)
    Box {
        // The click lambda opens the popup; the same string labels the icon for accessibility.
        f_2.a(
            { infoVisible.value = true },
            description,
            colors = AppBarIconButtonDefaults.colors(colorResource(R.color.sesl_compose_app_bar_navigation_icon)),
            content = { Icon(imageVector = Icons.Outlined.Info, contentDescription = description) },
        )
        if (infoVisible.value) {
            // The info popup opens just below the app bar icon.
            Popup(
                alignment = Alignment.TopEnd,
                offset = IntOffset(0, with(LocalDensity.current) { TOP_BAR_ICON_SIZE.roundToPx() }),
                onDismissRequest = { infoVisible.value = false },
            ) {
                // Shows the tooltip text taken from the navigation args.
                Text(text = info)
            }
        }
    }
}
