/*
 * Shows a toolbar title centered in a box whose height and horizontal padding come from
 * ToolbarTitleDefaults. The Text sits inside titleContainer, which is given the style returned by
 * calling b() on the current local text style.
 */
package app.ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import components.titleContainer

object ToolbarTitle {
    @Composable
    fun drawToolbarTitle(
        title: String,
        modifier: Modifier = Modifier,
    ) {
        Box(
            modifier = modifier
                .height(ToolbarTitleDefaults.height)
                .padding(horizontal = ToolbarTitleDefaults.horizontalPadding),
            contentAlignment = Alignment.Center,
        ) {
            titleContainer(
                style = LocalTextStyle.current.b(),
            ) {
                Text(title)
            }
        }
    }
}
