package app.appbar

import androidx.compose.material3.TopAppBarScrollBehavior

/**
 * Groups the scroll behavior, optional colors state and maximum height used by the app bar.
 */
class TopAppBarParams(
    val colors: AppBarOffsetState?,
    val scrollBehavior: TopAppBarScrollBehavior,
    val maxHeight: Float
)
