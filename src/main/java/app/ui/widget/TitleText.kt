/*
 * Shows a title as a plain Text with no extra styling, so it takes the surrounding local text
 * style.
 */
package app.ui.widget

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object TitleText {
    @Composable
    fun drawTitleText(
        title: String,
        modifier: Modifier = Modifier,
    ) {
        Text(
            title,
            modifier = modifier
        )
    }
}
