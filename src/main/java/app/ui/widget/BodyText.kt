/*
 * Renders a string in at most two lines and ends any cut-off text with an ellipsis. It uses the
 * caller's style, or else the text style provided by the surrounding composition.
 */
package app.ui.widget

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

object BodyText {
    @Composable
    fun drawBodyText(
        text: String,
        modifier: Modifier = Modifier,
        style: TextStyle = LocalTextStyle.current,
    ) {
        Text(
            text,
            modifier = modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = style,
        )
    }
}
