/*
 * Reacts to a nested scroll view's scroll changes in one of two ways chosen by kind, casting
 * target to the type that branch needs. A target of the wrong type throws ClassCastException on
 * the first call to a.
 */
package scroll

import androidx.core.widget.NestedScrollView
import androidx.core.widget.p_2
import app.ui2.WindowInsetUtils
import callbacks.ScrollCallbackHolder
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailFragment
import com.google.android.material.appbar.seslInternalSetAllowStateToHide

class ScrollListener(val target: Any, val kind: Int) : p_2 {

    // kind 0 forwards the scroll delta to the holder's callbacks; any other kind toggles the detail screen's app bar
    override fun a(view: NestedScrollView, scrollY: Int, oldScrollY: Int) {
        when (kind) {
            0 -> {
                val model = target as ScrollCallbackHolder
                // Moving from 100 to 120 passes 20 to each listener, and moving back passes -20.
                val dy = scrollY - oldScrollY
                val currentList = model.listeners
                currentList.forEach {
                    it.scheduleHide(dy)
                }
            }

            else -> {
                val instantDetailFragment = target as InstantDetailFragment
                val recyclerView = instantDetailFragment.binding.contentView
                val homeRclCanScrollVertical = recyclerView.canScrollVertically(-1)
                // cachedFlag keeps the last answer, so the app bar changes only when the list
                // switches between sitting at its top and being scrolled away from it, and only on
                // supported platforms.
                if (WindowInsetUtils.isSupportedPlatform() && instantDetailFragment.cachedFlag != homeRclCanScrollVertical) {
                    instantDetailFragment.cachedFlag = homeRclCanScrollVertical
                    val appBarLayout: AppBarLayout = instantDetailFragment.binding.appBarLayout
                    if (homeRclCanScrollVertical) {
                        appBarLayout.seslInternalSetAllowStateToHide(true)
                        appBarLayout.seslSetHide(true, false)
                    } else {
                        // The second argument is false, so the bar expands without animation once
                        // the list is back at its top.
                        appBarLayout.setExpanded(true, false)
                    }
                }
            }
        }
    }
}
