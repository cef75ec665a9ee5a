/*
 * Groups the offset state, the Material3 scroll behavior and the maximum height for the top app
 * bar.
 */
package app.appbar

import androidx.compose.material3.TopAppBarScrollBehavior

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class TopAppBarParams(
    val colors: AppBarOffsetState?,
    val scrollBehavior: TopAppBarScrollBehavior,
    val maxHeight: Float
)
