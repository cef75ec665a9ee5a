/*
 * Re-applies controller state and callbacks to the web view each time AndroidView runs its update
 * block. The lock and web-ownership flags come from the controller, and scroll-Y changes go back
 * to it. Fresh accessibility-focus and fling handlers are built around the same shared scope,
 * states and dispatcher.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Density
import com.samsung.android.game.gamehome.secret.web.StellaScrollOwner
import kotlinx.coroutines.CoroutineScope
import app.dispatch5.DispatchingLambda
import app.scaffold.ScrollOffsetParams

class WebViewUpdater(
    val c: ProfileWebLinkViewerController,
    val scrollState: ScrollState,
    val androidView: View,
    val density: Density,
    val coroutineScope: CoroutineScope,
    val offsetState: MutableIntState,
    val progressState: MutableFloatState,
    val insets: ScrollOffsetParams,
    val nestedScrollDispatcher: NestedScrollDispatcher,
) : (NestedScrollWebView) -> Unit {
    /**
     * Because isScrollLocked and scrollOwnerState are read here, Compose reruns this block when
     * either changes, so the view's flags stay in step with the controller.
     */
    override fun invoke(webView: NestedScrollWebView) {
        webView.setScrollLocked(c.isScrollLocked())
        webView.setWebOwnsVerticalScroll(c.scrollOwnerState.value == StellaScrollOwner.Web)
        webView.setShouldDispatchNestedPreScroll(
            DispatchingLambda(20, scrollState, c)
        )
        webView.setOnScrollYChanged(c::updateWebScrollY)
        webView.setOnAccessibilityFocused(
            AccessibilityFocusScroller(
                androidView, density, coroutineScope, offsetState, progressState, insets, scrollState, webView
            )
        )
        webView.setOnFlingFinished(ProfileWebScrollLauncher(coroutineScope, nestedScrollDispatcher, 0))
    }
}
