/*
 * Listens to an animation and, when it ends, hides the given ConstraintLayout and clears the
 * item's checked state; start and repeat do nothing.
 */
package app.main.gamelist

import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import app.gamelist.SelectableAppItem

class VisibilityAnimationListener(
    private val layout: ConstraintLayout,
    private val state: SelectableAppItem
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    /**
     * Hiding uses GONE, so the layout also gives up its space in the parent.
     */
    override fun onAnimationEnd(animation: Animation) {
        this.layout.visibility = View.GONE
        this.state.isChecked.value = false
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
