package app.scaffold

import com.samsung.sesl.compose.foundation.scroll.a_2
import app.data.query.u0_2
import app.appbar.TopAppBarParams

/**
 * Expandable Screen Configuration
 *
 * Encapsulation of three related state objects:
 * 1. ListState - Scroll position and state tracking
 * 2. ExpandableState - Header collapse/expand animation state
 * 3. ScrollbarState - Custom scrollbar animation and positioning
 */
class ExpandableScreenConfig(
    @JvmField val listState: u0_2?,
    @JvmField val expandableState: TopAppBarParams,
    @JvmField val scrollbarState: a_2
)
