/*
 * Draws a navigation icon button whose icon content comes from the caller. drawNavigationButton
 * adds a 12 dp start padding and passes the click handler, interaction source, description and
 * content on to drawNavigationIcon. drawNavigationIcon centers an IconButton in a square box of
 * NavigationButtonDefaults.buttonSize. If the caller gives no description, the string resource
 * R.string.sesl_action_bar_up_description is used. If the caller gives no interaction source, a
 * new one is remembered for the composition.
 */
package app.ui.widget

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.samsung.android.game.gamehome.R

object NavigationButton {
    @Composable
    fun drawNavigationButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        contentDescription: String = stringResource(R.string.sesl_action_bar_up_description),
        content: @Composable (() -> Unit),
    ) {
        // The padding sits outside drawNavigationIcon's fixed square, so the control is 12 dp plus
        // buttonSize wide while the button itself stays buttonSize.
        val paddingValue = 12.dp
        Box(
            modifier = modifier
                .padding(start = paddingValue)
        ){
            drawNavigationIcon(
                onClick = onClick,
                interactionSource = interactionSource,
                contentDescription = contentDescription,
                content = content,
            )
        }
    }

    @Composable
    fun drawNavigationIcon(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource,
        contentDescription: String,
        content: @Composable (() -> Unit)
    ) {
        Box(
            modifier = modifier.size(NavigationButtonDefaults.buttonSize, NavigationButtonDefaults.buttonSize),
            contentAlignment = Alignment.Center,
        ) {
            // The button keeps the given size instead of the minimum touch target size
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                // The description is set through semantics on the IconButton itself, so
                // accessibility services read it whatever the caller draws as content.
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.semantics { this.contentDescription = contentDescription },
                    interactionSource = interactionSource,
                ) {
                    content()
                }
            }
        }
    }
}
