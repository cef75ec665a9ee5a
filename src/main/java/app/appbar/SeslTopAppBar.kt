/*
 * Supplies the shared sizes and the back-navigation icon for the top app bar, plus the topAppBar
 * entry point that wraps FloatingAppBarLayout in ThemeContent. The icon composable reads its
 * vector from a cache on ContinuationUtils. The first call builds the vector and stores it, and
 * later calls reuse the stored instance. topAppBar adds no logic of its own: it forwards each
 * argument to the layout.
 */
package app.appbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.sesl.compose.appbar.AppBarDimens
import icons.ContinuationUtils
import sg.AppUtils
import app.theme3.ThemeContent
import app.util7.CommonUtils

/**
 * Width reserved for the navigation slot: the 48 icon plus 12 more, giving 60. Both the navigation
 * layout's Box and the navigation spacer are built from this value.
 */
val navigationIconWidth = 48f + 12f

val iconSize = 48f

/**
 * Centres a 48-high icon vertically inside the bar's height, then adds the bar's padding on top of
 * that offset.
 */
val titleOffset =
    (AppBarDimens.AppBarHeight - iconSize) / 2f + AppBarDimens.AppBarPadding

@Composable
fun navigationIcon() {
    Icon(
        // The back arrow vector is built once and then reused from the cache.
        ContinuationUtils.backIcon ?: ImageVector.Builder(
            name = "Filled.Back",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The black fill is not what shows on screen, because Icon draws the vector with the
            // tint passed below. Only the path's shape and alpha matter.
            path(
                fill = SolidColor(Color(0xFF000000))
            ) {
                moveTo(15.5641f, 4.1522f)
                curveTo(15.8591f, 3.8612f, 15.8631f, 3.3862f, 15.5721f, 3.0912f)
                curveTo(15.2811f, 2.7972f, 14.8061f, 2.7942f, 14.5111f, 3.0852f)
                lineTo(6.7331f, 10.7552f)
                curveTo(6.3971f, 11.0862f, 6.2121f, 11.5292f, 6.2121f, 12.0012f)
                curveTo(6.2121f, 12.4722f, 6.3971f, 12.9162f, 6.7331f, 13.2472f)
                lineTo(14.5111f, 20.9162f)
                curveTo(14.6571f, 21.0592f, 14.8471f, 21.1312f, 15.0381f, 21.1312f)
                curveTo(15.2311f, 21.1312f, 15.4251f, 21.0562f, 15.5721f, 20.9082f)
                curveTo(15.8631f, 20.6132f, 15.8591f, 20.1382f, 15.5641f, 19.8472f)
                lineTo(7.7871f, 12.1782f)
                curveTo(7.7211f, 12.1152f, 7.7121f, 12.0402f, 7.7121f, 12.0012f)
                curveTo(7.7121f, 11.9622f, 7.7211f, 11.8862f, 7.7871f, 11.8232f)
                lineTo(15.5641f, 4.1522f)
                close()
            }
        }.build().also {
            // Storing the built vector here is what makes later compositions take the cached
            // branch instead of building the path again.
            ContinuationUtils.backIcon = it
        },
        contentDescription = CommonUtils.getStringResource(
            R.string.sesl_action_bar_up_description
        ),
        tint = AppUtils.getColorLong(R.color.sesl_compose_app_bar_navigation_icon)
    )
}

@Composable
fun topAppBar(
    title: String,
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    height: Float,
    scrollable: Boolean,
    floatingState: FloatingAppBarPolicyState?,
    navigationScrollModifier: Modifier?,
    isNavigationIconEnabled: Boolean = true,
    actions: (@Composable () -> Unit)?
) = ThemeContent(false, null) {
    // Every parameter passes through unchanged, except that height is renamed to
    // floatingAppBarHeight.
    FloatingAppBarLayout(
        floatingState = floatingState,
        isNavigationIconEnabled = isNavigationIconEnabled,
        modifier = modifier,
        navigationScrollModifier = navigationScrollModifier,
        actions = actions,
        scrollable = scrollable,
        floatingAppBarHeight = height,
        title = title,
        onNavigateUp = onNavigateUp
    )
}
