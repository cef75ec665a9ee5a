/*
 * Scrolls the native scroll state when the bounds of an accessibility-focused element inside the
 * web view fall below the visible area, launching the scroll on the given coroutine scope.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.scaffold.ScrollOffsetParams

class AccessibilityFocusScroller(
    val anchorView: View,
    val density: Density,
    val coroutineScope: CoroutineScope,
    val offsetState: MutableIntState,
    val progressState: MutableFloatState,
    val insets: ScrollOffsetParams,
    val scrollState: ScrollState,
    val webView: NestedScrollWebView,
) : (Rect) -> Unit {
    override fun invoke(bounds: Rect) {
        val loc = IntArray(2)
        anchorView.getLocationOnScreen(loc)
        val anchorTop = loc[1].toFloat()
        // The limit is the anchor's screen top plus the shared offset and progress, minus the
        // bottom inset in pixels; e.g. top 100, offset 800, progress 0.5 and a 24dp inset at
        // density 2 give 900.5 − 48 = 852.5, so a focused bottom of 900 yields delta 47.5.
        val boundsTopPx = offsetState.intValue + anchorTop + progressState.floatValue
        val bottomInsetPx = with(density) { insets.bottomPadding.toPx() }
        val topLimitPx = boundsTopPx - bottomInsetPx
        val delta = bounds.bottom - topLimitPx
        // Scrolls only when the focused bounds reach past the visible limit.
        if (delta > 0f) {
            coroutineScope.launch {
                scrollState.scrollFocusedIntoView(
                    delta,
                    webView
                )
            }
        }
    }
}
