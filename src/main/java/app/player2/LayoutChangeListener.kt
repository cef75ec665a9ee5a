/*
 * A one-shot layout listener that reads a view's height after it is laid out and applies it to the
 * fragment's layout. Type 0 gives the app bar that height, and any other type uses it as the
 * scroll view's top padding.
 */
package app.player2

import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailFragment

class LayoutChangeListener(
    val fragment: InstantDetailFragment,
    val type: Int,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (type) {
            0 -> {
                // The listener removes itself first, so the adjustment runs on the first layout
                // pass only and later size changes of the view are ignored.
                view.removeOnLayoutChangeListener(this)
                val binding = fragment.getBinding()
                // The collapsed height, the custom height and the layout-param height all get the
                // same value, which fixes the app bar at exactly the view's height.
                binding.appBar.seslSetCollapsedHeight(view.height)
                binding.appBar.seslSetCustomHeight(view.height)
                val lp = binding.appBar.layoutParams as ViewGroup.LayoutParams
                lp.height = view.height
                binding.appBar.layoutParams = lp
            }
            else -> {
                view.removeOnLayoutChangeListener(this)
                val binding = fragment.getBinding()
                // Only the top padding changes; the other three sides are read back from the
                // scroll view so they keep their current values.
                binding.scrollview.setPadding(
                    binding.scrollview.paddingLeft,
                    view.height,
                    binding.scrollview.paddingRight,
                    binding.scrollview.paddingBottom
                )
            }
        }
    }
}
