/*
 * Handles ResourceState updates for a paging adapter. The first call is ignored. At the first
 * later update whose state.d.a is a ListSuccess, it switches the restoration policy from PREVENT
 * to ALLOW, but only when i_2 is false. It then removes itself from the differ's listeners.
 */
package app.paging

import androidx.paging.r_2
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy

class RestorePolicyListener(val adapter: r_2) : Function1<ResourceState, Unit> {
    /**
     * Starts true so that only the first invoke is skipped. Updates that are not ListSuccess leave
     * this listener registered.
     */
    var skipFirst = true

    override fun invoke(state: ResourceState) {
        if (skipFirst) {
            skipFirst = false
            return
        }

        if (state.d.a is ListSuccess) {
            if (adapter.stateRestorationPolicy == StateRestorationPolicy.PREVENT && !adapter.i_2) {
                adapter.stateRestorationPolicy = StateRestorationPolicy.ALLOW
            }
            // Unregister this listener; once none are left, the stored callback is detached too
            val differ = adapter.j
            val listeners = differ.k
            listeners.remove(this)
            if (listeners.isEmpty()) {
                val callback = differ.j.get() as Function1<*, *>?
                if (callback != null) {
                    differ.g.e.a.remove(callback)
                }
            }
        }
    }
}
