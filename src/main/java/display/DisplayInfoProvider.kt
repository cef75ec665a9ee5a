package display

import android.content.ContextWrapper
import window.WindowMetrics

/**
 * Reads the current window metrics of a context.
 */
interface DisplayInfoProvider {
    fun getDisplayInfo(context: ContextWrapper, densityCompatHelper: DensityCompatHelper): WindowMetrics
}
