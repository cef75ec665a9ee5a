package app.ui.widget

import androidx.compose.ui.unit.dp

/**
 * Sizes of [NavigationButton]. The button is the 48 dp square that, with its 12 dp leading
 * padding, makes up the app bar's navigation icon width (SeslTopAppBar's navigationIconWidth, 48 + 12).
 */
object NavigationButtonDefaults {
    val buttonSize = 48.dp
}
