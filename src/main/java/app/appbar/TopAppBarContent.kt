/*
 * Wraps the top app bar as a composable function object taking a height, a floating state, a
 * modifier and a flag, so it can be passed wherever that lambda type is expected. Each call
 * forwards to topAppBar.
 */
package app.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TopAppBarContent(
    val title: String,
    val onNavigateUp: () -> Unit,
    val enabled: Boolean,
    val actions: (@Composable () -> Unit)?
) : @Composable (Float, FloatingAppBarPolicyState, Modifier, Boolean) -> Unit {

    @Composable
    override fun invoke(
        height: Float,
        floatingState: FloatingAppBarPolicyState,
        composeModifier: Modifier,
        boolean: Boolean
    ) {
        // The Boolean becomes scrollable and the modifier becomes navigationScrollModifier, and
        // the default Modifier is used for the bar itself.
        topAppBar(
            title = title,
            onNavigateUp = onNavigateUp,
            height = height,
            scrollable = boolean,
            floatingState = floatingState,
            navigationScrollModifier = composeModifier,
            isNavigationIconEnabled = enabled,
            actions = actions
        )
    }
}
