/*
 * Reacts to focus changes in one of two ways picked by mode. With mode 0 it widens or narrows the
 * search field's side margins, animating the change when the field has a parent, and then asks the
 * bookmark fragment to refresh its list. Any other mode opens vendor details for the given key
 * when the input gains focus.
 */
package bookmark3

import android.animation.TimeInterpolator
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppFragment
import com.samsung.android.game.gamehome.util.`AnimationUtil$InterpolatorType`
import onetrust.ui.SearchInputHolder
import util.AnimationUtil
import app.privacy.vendorlist.VendorListTvFragment

class SelectAppFocusListener(val mode: Int, val target: Any, val extra: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val searchView = target as SearchView
                val fragment = extra as BookmarkSelectAppFragment
                // Gaining focus sets the margins to zero; losing it restores the unfocused margin
                // dimension.
                var padding: Int = if (hasFocus) 0 else searchView.resources.getDimensionPixelSize(R.dimen.common_floating_search_view_unfocused_margin_horizontal)
                var marginParam = searchView.layoutParams as ViewGroup.MarginLayoutParams
                // The transition and layout update happen only when a margin differs, but the list
                // refresh below runs either way.
                if (marginParam.marginStart != padding || marginParam.marginEnd != padding) {
                    var parent = searchView.parent as? ViewGroup
                    if (parent != null) {
                        var changeBounds = ChangeBounds()
                        changeBounds.setDuration(300L); changeBounds.setInterpolator(AnimationUtil.getInterpolator(searchView, `AnimationUtil$InterpolatorType`.SINE_IN_OUT_90) as TimeInterpolator); changeBounds.addTarget(searchView)
                        // The delayed transition must start before the layout params change so
                        // ChangeBounds can capture the old bounds and animate to the new ones over
                        // 300 ms.
                        TransitionManager.beginDelayedTransition(parent, changeBounds)
                    }
                    marginParam.marginStart = padding; marginParam.marginEnd = padding; searchView.layoutParams = marginParam
                }
                fragment.refreshList()
            }
            else -> {
                val holder = target as SearchInputHolder
                val key = extra as String
                if (hasFocus) { (holder.fragment as VendorListTvFragment).showVendorDetails(key) }
            }
        }
    }
}
