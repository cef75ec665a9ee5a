/*
 * Draws the navigation button, as a composable extension over NavigationButton, inside a Box built
 * from iconSize and navigationIconWidth. With a floating state, a Placeholder of the given padding
 * is laid out and the button is wrapped in FloatingAppBar. Without one, the button is drawn
 * directly.
 */
package app.appbar

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import i0.i1_2
import app.ui.widget.NavigationButton

class TopAppBarLayout(
    val floatingState: FloatingAppBarPolicyState?,
    val padding: Float,
    val height: Float,
    val onNavigateUp: () -> Unit
) : @Composable NavigationButton.() -> Unit {

    @Composable
    override fun invoke(floatingActionButton: NavigationButton) {
        val modifier = i1_2.d(
            iconSize,
            i1_2.k(navigationIconWidth, Modifier)
        )
        Box(modifier) {
            val floatingState = floatingState
            val onNavigateUp = onNavigateUp
            // Both branches call drawNavigationButton the same way, with onNavigateUp and
            // navigationIcon. Only the Placeholder and the FloatingAppBar wrapper differ.
            if (floatingState != null) {
                Placeholder(padding, Modifier.align(m1.a_2.f))
                FloatingAppBar(floatingState, height) {
                    floatingActionButton.drawNavigationButton(onNavigateUp, null, null, null) {
                        navigationIcon()
                    }
                }
            } else {
                floatingActionButton.drawNavigationButton(
                    onNavigateUp,
                    null,
                    null,
                    null
                ) {
                    navigationIcon()
                }
            }
        }
    }
}
