/*
 * Adds the period spinner menu provider to the activity and removes it again from lifecycle
 * callbacks. A shared BooleanRef records whether it is currently added, so any holder of that same
 * ref sees the state.
 */
package app.flow

import androidx.fragment.app.FragmentActivity
import com.samsung.android.game.gamehome.app.profile.PeriodSpinnerMenuProvider
import kotlin.jvm.internal.Ref
import y4.f_2
import y4.r_2

class MenuProviderLifecycleObserver(
    val menuAttached: Ref.BooleanRef,
    val menuHost: FragmentActivity,
    val menuProvider: PeriodSpinnerMenuProvider,
) : f_2 {
    override fun d(owner: r_2) {
        // The flag makes each step idempotent: d adds only when absent, and b or onDestroy remove
        // only when present.
        if (menuAttached.element.not()) {
            menuHost.addMenuProvider(menuProvider)
            menuAttached.element = true
        }
    }

    override fun b(owner: r_2) {
        if (menuAttached.element) {
            menuHost.removeMenuProvider(menuProvider)
            menuAttached.element = false
        }
    }

    override fun onDestroy(owner: r_2) {
        if (menuAttached.element) {
            menuHost.removeMenuProvider(menuProvider)
            menuAttached.element = false
        }
    }
}
