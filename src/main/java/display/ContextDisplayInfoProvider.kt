/*
 * Builds WindowMetrics from the context's WindowManager bounds and the density in its resources,
 * ignoring the helper argument. The three companion instances carry no state of their own, so they
 * return the same result.
 */
package display

import android.content.ContextWrapper
import android.view.WindowManager
import window.WindowMetrics

class ContextDisplayInfoProvider : DensityCompatHelper, DisplayInfoProvider {
    override fun getDisplayInfo(
        context: ContextWrapper,
        densityCompatHelper: DensityCompatHelper,
    ): WindowMetrics {
        val manager = context.getSystemService(WindowManager::class.java)!!
        val displayDensity = context.resources.displayMetrics.density
        return WindowMetrics(
            manager.currentWindowMetrics.bounds,
            density = displayDensity
        )
    }

    companion object {
        val DEFAULT = ContextDisplayInfoProvider()

        val LEGACY = ContextDisplayInfoProvider()

        val FALLBACK = ContextDisplayInfoProvider()
    }
}
