/*
 * Decides what fills the navigation slot, based on the floating state, the actions and the height.
 */
package app.appbar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import i0.i1_2
import app.ui.widget.TopAppBarNavigationScope

class TopAppBarNavigation(
    val floatingState: FloatingAppBarPolicyState?,
    val actions: (@Composable () -> Unit)?,
    val height: Float,
    val enabled: Boolean
) : @Composable TopAppBarNavigationScope.() -> Unit {

    @Composable
    override fun invoke(topAppBarScope: TopAppBarNavigationScope) {
        val floatingState = floatingState
        val actions = actions

        // With a floating state and actions, a spacer is shown. With actions, no floating state
        // and a height above zero, the actions float directly. With no actions, or with a height
        // of 0 and no floating state, nothing is composed.
        if (floatingState != null && actions != null) {
            // Reserves the navigation icon's width while the actions float.
            Spacer(i1_2.k(navigationIconWidth, Modifier))
        } else if (actions != null && height > 0f) {
            FloatingAppBar(null, height, enabled) { actions() }
        }
    }
}
