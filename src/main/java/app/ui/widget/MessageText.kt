/*
 * Shows a message with the text style from MessageDefaults, with its color replaced by a dialog
 * message token color. The style is provided around the inner Text and merged over the current
 * local style instead of being passed to Text directly.
 */
package app.ui.widget

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.samsung.sesl.compose.component.tokens.SeslAlertDialogColorSchemeKeyTokens
import theme.tokenColor

object MessageText {
    @Composable
    fun drawMessage(
        message: String,
        modifier: Modifier = Modifier,
    ) {
        ProvideTextStyle(
            MessageDefaults.textStyle.copy(
                color = tokenColor(
                    SeslAlertDialogColorSchemeKeyTokens.MessageTextColor
                )
            )
        ) {
            Text(message, modifier = modifier)
        }
    }
}
