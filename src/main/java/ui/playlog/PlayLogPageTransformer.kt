/*
 * Reacts to pages being attached to a RecyclerView, with the behaviour chosen by which constructor
 * was used. The no-argument constructor checks that each attached page fills its parent on both
 * axes and throws otherwise. The fragment constructor turns off nested scrolling in the
 * RecyclerViews found inside each attached page. Detaching has no effect in either mode.
 */
package ui.playlog

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexFragment

class PlayLogPageTransformer private constructor(private val mode: Int) : RecyclerView.OnChildAttachStateChangeListener {

    companion object {
        private const val MODE_GPM    = 0
        private const val MODE_FRAGMENT = 1
    }

    constructor() : this(MODE_GPM)

    constructor(fragment: MyLordeBexFragment) : this(MODE_FRAGMENT)

    override fun onChildViewDetachedFromWindow(page: View) {
        when (mode) {
            MODE_FRAGMENT -> {}
        }
    }

    override fun onChildViewAttachedToWindow(page: View) {
        when (mode) {
            MODE_GPM -> {
                // The cast throws ClassCastException if the page's layout params are not
                // RecyclerView.LayoutParams.
                val layoutParams = page.layoutParams as RecyclerView.LayoutParams
                // Either dimension that is not MATCH_PARENT fails at attach time, for example a
                // wrap_content height.
                if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT
                    || layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT
                ) {
                    throw IllegalStateException("Pages must fill the whole ViewPager2 (use match_parent)")
                }
            }
            MODE_FRAGMENT -> {
                // Each RecyclerView returned for the page stops nested scrolling, so a scroll
                // gesture is not handed to an enclosing scroll parent.
                for (rv in MyLordeBexFragment.collectRecyclerViews(page)) {
                    rv.isNestedScrollingEnabled = false
                }
            }
        }
    }

    private fun recycleView(page: View) {
    }
}
