/*
 * Wraps the shared flat button with a single Text label. By default its colors come from the
 * current content color, so the label follows the surrounding content color unless the caller
 * passes other colors.
 */
package app.ui.widget

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.samsung.sesl.compose.component.SeslFlatButtonSize
import components.FlatButtonColors
import components.FlatButtonDefaults
import components.flatButton

object TextButton {
    @Composable
    fun drawTextButton(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        colors: FlatButtonColors = FlatButtonDefaults.colors(LocalContentColor.current),
    ) {
        // Size is always Medium; callers can change the modifier, colors and enabled state.
        flatButton(
            onClick = onClick,
            modifier = modifier,
            colors = colors,
            enabled = enabled,
            size = SeslFlatButtonSize.Medium,
        ) {
            // No maxLines or overflow is set here, so a long label may wrap.
            Text(text)
        }
    }
}
