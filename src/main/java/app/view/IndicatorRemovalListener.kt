package app.view

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView

/**
 * Once the animation ends, moves to the next page and then removes the indicator.
 */
class IndicatorRemovalListener(
    @JvmField val appBar: BasicViewPagerAppBarView,
    @JvmField val viewPager: ViewPager2,
    @JvmField val position: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    /**
     * Moving to the next page runs first, while the indicator at position still exists, and the
     * indicator is removed afterwards.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Move to the next page and then remove the indicator.
        appBar.moveNextAndRemove(viewPager, position)
        appBar.removeIndicator(position)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
