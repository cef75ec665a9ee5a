/*
 * Configures a NestedScrollWebView from the shared chip state and its collaborators by copying
 * flags and installing callbacks. Nested pre-scroll and scroll-offset changes are routed back to
 * the scroll handler and state. Accessibility focus, traversal end and fling end are routed to
 * coroutine launchers on the given scope.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.view.View
import androidx.compose.ui.input.nestedscroll.a_2
import kotlinx.coroutines.CoroutineScope
import scroll.RecoveryScrollHandler

internal class WebViewSetup(
    private val state: ChipState,
    private val scrollHandler: RecoveryScrollHandler,
    private val anchorView: View,
    private val heightProvider: () -> Float,
    private val scope: CoroutineScope,
    private val nestedScrollDispatcher: a_2
) : Function1<NestedScrollWebView, Unit> {
    override fun invoke(wv: NestedScrollWebView) {
        // The two flags are read from state once, when invoke runs, so later state changes reach
        // the view only if invoke runs again.
        wv.scrollLocked = state.scrollLocked
        wv.webOwnsVerticalScroll = state.webOwnsVerticalScroll
        wv.shouldDispatchNestedPreScroll =
            { available -> scrollHandler.onWebNestedPreScroll(available, state) }
        wv.onScrollYChanged = state::updateWebScrollY
        // A new BoundsListener is created for each configured view, and it holds that view.
        wv.onAccessibilityFocused = BoundsListener(
            anchorView, heightProvider, scope, scrollHandler, wv
        )
        wv.onAccessibilityTraversalEnd =
            ProfileWebScrollToTop(wv, scope, scrollHandler)
        wv.onFlingFinished =
            ProfileWebScrollLauncher(scope, nestedScrollDispatcher, 1)
    }
}
