/*
 * Builds the profile web-link screen, a vertically scrolling column that holds a single web view
 * exactly one viewport tall. The controller's scroll-owner and lock state decide whether the
 * column itself scrolls. WebViewFactory creates and loads the view, and WebViewUpdater re-applies
 * controller state on every update. Nested-scroll connections carry scroll between the web view,
 * the column and the header, and the offset, progress and height states are shared with those
 * helpers.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.viewinterop.AndroidView
import com.samsung.android.game.gamehome.secret.web.StellaScrollOwner
import kotlinx.coroutines.CoroutineScope
import app.dispatch5.DispatchingLambda
import app.scaffold.ScrollOffsetParams
import webview.HeaderScrollConnection
import app.weltevel.WebScrollConnection
import app.weltevel.WebViewHolder
import webview.webContentLayer

class ProfileWebLinkContentLambda(
    val controller: ProfileWebLinkViewerController,
    val webViewState: WebViewHolder,
    val headerScrollConnection: HeaderScrollConnection,
    val insets: ScrollOffsetParams,
    val scrollState: ScrollState,
    val webScrollConnection: WebScrollConnection,
    val nestedScrollDispatcher: NestedScrollDispatcher,
    val url: String,
    val androidView: View,
    val density: Density,
    val coroutineScope: CoroutineScope,
    val webViewHeightState: MutableIntState,
    val offsetState: MutableIntState,
    val progressState: MutableFloatState,
) {
    /**
     * Must be called from a BoxWithConstraints content lambda, because the web view's height is
     * taken from its maxHeight.
     */
    @Composable
    fun compose(scope: BoxWithConstraintsScope) {
        val maxHeight = scope.maxHeight
        // Keyed on the controller, so the effect starts once per controller instance and restarts
        // only when a different controller is passed.
        LaunchedEffect(controller) { profileWebLinkEffect(controller, webViewState) }
        // The native column only scrolls while the web page does not own vertical scrolling.
        val scrollEnabled = !controller.isScrollLocked() &&
            controller.scrollOwnerState.value != StellaScrollOwner.Web
        // The header connection is outermost, so it sees nested scroll from both the column and
        // the web view; top padding comes after verticalScroll, so it scrolls along with the
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(headerScrollConnection)
                .then(insets.modifier)
                .verticalScroll(scrollState, enabled = scrollEnabled)
                .padding(top = insets.topPadding),
        ) {
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(maxHeight)
                    .clipToBounds()
                    .graphicsLayer(webContentLayer)
                    .onSizeChanged { webViewHeightState.intValue = it.height }
                    .nestedScroll(webScrollConnection, nestedScrollDispatcher),
                factory = WebViewFactory(webViewState, controller, url, 0),
                update = WebViewUpdater(
                    controller, scrollState, androidView, density, coroutineScope, offsetState, progressState, insets, nestedScrollDispatcher
                ),
                onReset = DispatchingLambda(
                    19, webViewState, controller
                ),
            )
        }
    }
}
