package app.scaffold

import androidx.compose.foundation.lazy.b_2
import com.samsung.sesl.compose.foundation.scroll.a_2
import app.appbar.TopAppBarParams

/**
 * Collection Screen Configuration Holder
 *
 * Encapsulates all state needed for a Compose collection screen:
 * - lazyListState: list state for scroll position tracking
 * - expandableState: expandable screen state for header animation state
 * - scrollbarState: custom scrollbar state
 */
class ExpandableScreenHolder(
    @JvmField val lazyListState: b_2?,
    @JvmField val expandableState: TopAppBarParams,
    @JvmField val scrollbarState: a_2
)
