/*
 * Routes RecyclerView scroll callbacks to one of several owners, and kind picks both the owner's
 * type and the reaction. Method a takes the view and one int and serves kinds 0, 3, 4, 6, 7 and 8.
 * Method b takes the view and two ints and serves kinds 1, 2, 5 and 7. A kind that a method does
 * not list is ignored there. The owner is cast on each call, so an owner of the wrong type for its
 * kind throws ClassCastException on its first matching callback.
 */
package app.support

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y1_2
import app.analytics.events.AnalyticsKeys
import app.analytics.events.GH8MainEvents
import app.analytics.events.GH8PlayLogEvents
import app.analytics.events.GH8ProfileEvents
import ui.floating.HideScheduler
import app.detail2.DailyPlayTimeHolder
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragment
import com.samsung.android.game.gamehome.app.main.MainContentsFragment
import com.samsung.android.game.gamehome.app.main.MainFragment
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment
import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexFragment
import kotlin.math.min

class ContentsScrollListener(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : y1_2() {

    override fun a(view: RecyclerView, i: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as MainContentsFragment
                // Kind 0 acts only when i is 0; any other value sends nothing.
                if (i == 0) {
                    val lm = view.layoutManager
                    // A layout manager that is not a LinearLayoutManager skips the exposed count
                    // but can still send the end-of-list event.
                    val llm = lm as? LinearLayoutManager
                    if (llm != null) {
                        val lastVisible = llm.b1()
                        if (lastVisible != -1) {
                            // The index is zero-based, so b1 returning 4 reports ExposedNum "5"; a
                            // result of -1 sends nothing.
                            val exposed = (lastVisible + 1).toString()
                            val logger = fragment.mainLogger
                            val event = logger.bigData.newEventBuilder(GH8MainEvents.scroll)
                            event.putParam(exposed, "ExposedNum")
                            event.send()
                        }
                    }
                    // canScrollVertically(1) is false when the list cannot move further down, so
                    // scrollToEnd is sent each time i is 0 at the bottom.
                    if (!view.canScrollVertically(1)) {
                        val logger = fragment.mainLogger
                        logger.bigData.newEventBuilder(GH8MainEvents.scrollToEnd).send()
                    }
                }
            }
            3 -> {
                // Sends on every call while the list is at the bottom, whatever i is.
                if (!view.canScrollVertically(1)) {
                    (owner as GamerProfileFragment).bigData.logEventWithoutDetail(GH8ProfileEvents.scrollToEnd)
                }
            }
            4 -> {
                if (i == 1) {
                    (owner as LibraryAddAppFragment).V()
                }
            }
            6 -> {
                val fragment = owner as ContinuousPlayFragment
                // Any i other than 0 dismisses an open popup. Clearing the reference makes later
                // calls do nothing until a new controller is set.
                if (i != 0) {
                    val popup = fragment.quickOptionController
                    if (popup != null) {
                        popup.dismiss()
                    }
                    fragment.quickOptionController = null
                }
            }
            7 -> {
                if (!view.canScrollVertically(1)) {
                    (owner as MyLordeBexFragment).bigData
                        .logEventWithoutDetail(GH8PlayLogEvents.scrollToEnd)
                }
            }
            8 -> {
                // Only i equal to 2 sends, using the package name from the detail fragment's
                // arguments.
                if (i == 2) {
                    val holder = owner as DailyPlayTimeHolder
                    val detailFragment = holder.detailActions.fragment
                    val logger = detailFragment.detailLogger
                    val pkg = detailFragment.args.packageName
                    val event = logger.bigData.newEventBuilder(AnalyticsKeys.packageNameEvent)
                    event.setPackageName(pkg)
                    event.send()
                }
            }
        }
    }

    override fun b(view: RecyclerView, i: Int, i1: Int) {
        when (kind) {
            1 -> {
                // True whenever the list can still move up, that is, when it is not at its top.
                val toolbarVisible = view.canScrollVertically(-1)
                (owner as MainFragment).updateToolbarState(toolbarVisible, true)
            }
            2 -> {
                val f = owner as androidx.recyclerview.widget.f0_2
                val offX = view.computeHorizontalScrollOffset()
                val offY = view.computeVerticalScrollOffset()
                val sensitivity = f.a
                val range = f.s.computeVerticalScrollRange()
                val vertExt = f.r
                // A direction is active only when the range exceeds the extent and the extent is
                // at least f.a. With f.a at 100 and an extent of 500, a range of 2000 is active
                // and a range of 500 is not.
                val vertAwake = (range - vertExt) > 0 && vertExt >= sensitivity
                f.t = vertAwake
                val rangeH = f.s.computeHorizontalScrollRange()
                val horizExt = f.q
                val horizAwake = (rangeH - horizExt) > 0 && horizExt >= sensitivity
                f.u = horizAwake
                if (vertAwake || horizAwake) {
                    if (vertAwake) {
                        // Vertical example: extent 500, range 2000 and offset 300 give l = (250 +
                        // 300) * 500 / 2000 = 137 after truncation, and k = min(500, 250000 /
                        // 2000) = 125.
                        val calc1 = (vertExt / 2.0f + offY) * vertExt / range
                        f.l = calc1.toInt()
                        f.k = min(vertExt, (vertExt * vertExt) / range)
                    }
                    // f.u was set from horizAwake just above, so this test matches the vertical
                    // one.
                    if (f.u) {
                        val calc2 = (horizExt / 2.0f + offX) * horizExt / rangeH
                        f.o = calc2.toInt()
                        f.n = min(horizExt, (horizExt * horizExt) / rangeH)
                    }
                    // f(1) is called only when f.v is 0 or 1. When neither direction is active,
                    // f(0) is called unless f.v is already 0.
                    val s = f.v
                    if (s == 0 || s == 1) {
                        f.f(1)
                    }
                } else if (f.v != 0) {
                    f.f(0)
                }
            }
            5 -> {
                val tabState = owner as androidx.browser.customtabs.m_2
                if (!tabState.a) {
                    // Skipped while tabState.a is true; otherwise every scheduler in c gets i1,
                    // the second int.
                    for (hideScheduler in tabState.c as ArrayList<HideScheduler>) {
                        hideScheduler.scheduleHide(i1)
                    }
                }
            }
            7 -> {
                // The description shows only when the list cannot move up, that is, at its top.
                val shouldShow = !view.canScrollVertically(-1)
                val fragment = owner as MyLordeBexFragment
                // Updating only on change means updateUserDescriptionVisibility runs once per
                // switch, not on every scroll step.
                if (fragment.showUserDescription != shouldShow) {
                    fragment.showUserDescription = shouldShow
                    MyLordeBexFragment.updateUserDescriptionVisibility(fragment)
                }
            }
        }
    }
}
