/*
 * Reads window bounds and density from a WindowManager taken from the context itself when it is a
 * UI context, and from its application context otherwise; the helper argument is unused.
 */
package display

import android.content.ContextWrapper
import android.view.WindowManager
import window.WindowMetrics

object UiContextDisplayInfoProvider : DisplayInfoProvider {
    override fun getDisplayInfo(
        context: ContextWrapper,
        densityCompatHelper: DensityCompatHelper,
    ): WindowMetrics {
        val manager = if (context.isUiContext) {
                context.getSystemService(WindowManager::class.java)!!
            } else {
                context.applicationContext.getSystemService(WindowManager::class.java)!!
            }

        return WindowMetrics(
            bound = manager.currentWindowMetrics.bounds,
            density = manager.currentWindowMetrics.density
        )
    }
}
