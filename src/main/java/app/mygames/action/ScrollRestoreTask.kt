/*
 * Runs one of three layout actions on the my-games screen, chosen by mode. Mode 0 expands the app
 * bar and other modes, except 1, collapse it, both without animation. Mode 1 sets the no-item
 * view's height to fill the screen below the app bar and the system bars, never going below a
 * minimum dimension.
 */
package app.mygames.action

import android.util.TypedValue
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder
import display.ScreenUtils
import sg.AppUtils

class ScrollRestoreTask(
    @JvmField val target: MyGamesViewBinder,
    @JvmField val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                target.myGamesLayout.appBarLayout.setExpanded(true, false)
                return
            }
            1 -> {
                // Stretches the empty-state view to fill the screen below the app bar
                val myGamesViewBinder = target
                val context = myGamesViewBinder.host.requireView().context
                val layout = myGamesViewBinder.myGamesLayout
                val height = layout.appBarLayout.height
                val screenHeight = ScreenUtils.getScreenSize(context).y
                val value = TypedValue()
                // If the theme does not define actionBarSize, the action bar height counts as 0.
                val actionBarHeight = if (context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                    TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
                } else {
                    0
                }
                val resources = context.resources
                // getIdentifier returns 0 when the resource is missing, and the status bar height
                // then counts as 0.
                val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                // Example: a screen of 2400 px, an app bar of 600, an action bar of 168 and a
                // status bar of 96 leave 1536 px. If the minimum height is larger, the minimum is
                // used instead.
                val max = Math.max(
                    screenHeight - height - actionBarHeight -
                        (if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0),
                    AppUtils.getDimenPx(myGamesViewBinder.host, R.dimen.library_no_item_min_height)
                )
                val noItemView = layout.noItemView
                val layoutParams = noItemView.layoutParams
                layoutParams.height = max
                // The params are assigned back to the view so that it requests a layout with the
                // new height.
                noItemView.layoutParams = layoutParams
                return
            }
            else -> {
                target.myGamesLayout.appBarLayout.setExpanded(false, false)
                return
            }
        }
    }
}
