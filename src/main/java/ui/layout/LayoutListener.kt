/*
 * Reacts to global layout passes in one of two ways, chosen by kind. Kind 0 removes a draw
 * listener from the view's tree observer. Any other kind keeps a floating toolbar layout in step
 * with an action bar context view's visibility, refreshing and hiding the toolbar while the
 * context view shows.
 */
package ui.layout

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.ActionBarContextView
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout

class LayoutListener(private val kind: Int, private val view: View, private val target: Any) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val drawListener = target as DrawListener
                view.viewTreeObserver.removeOnDrawListener(drawListener)
            }

            else -> {
                val contextView = target as ActionBarContextView
                val layout = view as FloatingToolbarLayout

                val i = FloatingToolbarLayout.H0
                // Visibility 0 is View.VISIBLE. z0 holds the last state seen, so the refresh and
                // posts below run only when that state flips.
                val visible = contextView.visibility == 0
                if (visible != layout.z0) {
                    layout.projectionView.refresh(true)
                    layout.z0 = visible
                    if (visible) {
                        // Each id in u0 that the context view contains gets a runnable built with
                        // the layout posted to it; ids not found are skipped.
                        for (id in layout.u0) {
                            contextView.findViewById<View>(id)
                                ?.post(androidx.activity.d_2(layout, 15))
                        }
                    }
                }
                val toolbar = layout.toolbar
                if (toolbar != null) {
                    // The toolbar is hidden while the context view shows; if the behaviour holds
                    // an app bar, it is passed to v with true.
                    toolbar.visibility =
                        if (layout.z0) View.INVISIBLE else View.VISIBLE
                    (layout.behavior as FloatingToolbarLayout.FloatingToolbarBehavior<*>)
                        .a?.let { appBarLayout ->
                            layout.v(appBarLayout, true)
                        }
                }
            }
        }
    }
}
