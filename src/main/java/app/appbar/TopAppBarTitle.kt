/*
 * Composes the bar's title as a single-line, ellipsized Text inside a top-start Box whose modifier
 * is built from height. The text colour is supplied by the caller.
 */
package app.appbar

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.widget.TopAppBarScope

class TopAppBarTitle(
    val showTitle: Boolean,
    val height: Float,
    val color: Color,
    val title: String
) : @Composable TopAppBarScope.() -> Unit {

    @Composable
    override fun invoke(topAppBarScope: TopAppBarScope) {
        // When showTitle is false, nothing is composed, so no space is held for the title.
        if (showTitle) {
            Box(
                q1.e_2.a(height, Modifier),
                Alignment.TopStart
            ) {
                // A 28 sp line height on 20 sp text keeps the line taller than the glyphs. A title
                // longer than one line ends in an ellipsis.
                Text(
                    title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = color,
                        fontSize = 20.sp,
                        fontWeight = w2.s_2.n,
                        lineHeight = 28.sp
                    )
                )
            }
        }
    }
}
