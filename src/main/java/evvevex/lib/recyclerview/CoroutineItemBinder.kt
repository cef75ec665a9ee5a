/*
 * Ties coroutines started while binding an item to that item's view holder, so they stop when the
 * holder is rebound or recycled. Subclasses implement onBindItem and call launcherFor to get a
 * per-holder launcher, which runs each block in the holder's lifecycle scope and keeps its Job.
 * The launchers map, keyed by jobKey, is shared per-binder state. unbind and onRecycled both
 * cancel and drop the holder's launcher before calling onBindItem or onUnbind.
 */
package evvevex.lib.recyclerview

import androidx.annotation.CallSuper
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * @param Data Class holding data bound to an item view.
 * @param Binding Subclass of [ViewBinding] which contains views of an item view.
 */
abstract class CoroutineItemBinder<Data, Binding : ViewBinding> : ViewBindingItemBinder<Data, Binding>() {

    /**
     * [ViewHolder] 별로 관리되고 있는 각각의 [ViewHolderLauncher] 를 담고 있다.
     */
    @JvmField
    val launchers = mutableMapOf<Int, ViewHolderLauncher>()

    @CallSuper
    final override fun onRecycled(viewHolder: ItemViewHolder) {
        super.onRecycled(viewHolder)
        cancelLaunchers(viewHolder)
        onUnbind(viewHolder)
    }

    final override fun unbind(viewHolder: ItemViewHolder, data: Data) {
        // Cancelling first stops coroutines from the previously bound item before onBindItem
        // starts new ones for this data.
        cancelLaunchers(viewHolder)
        onBindItem(viewHolder, data)
    }

    abstract fun onBindItem(viewHolder: ItemViewHolder, data: Data)

    fun cancelLaunchers(viewHolder: ItemViewHolder) {
        // Removing the entry rather than only cancelling means the next launcherFor call creates a
        // fresh launcher with an empty job list.
        val launcher = launchers.remove(jobKey(viewHolder))
        launcher?.cancelAll()
    }

    fun launcherFor(viewHolder: ItemViewHolder): CoroutineLauncher {
        val key = jobKey(viewHolder)
        // An existing launcher is reused; a new one is created and stored only when none is kept
        // for this key.
        return launchers[key] ?: ViewHolderLauncher(viewHolder).also {
            launchers.put(key, it)
        }
    }

    fun jobKey(viewHolder: ItemViewHolder): Int {
        return viewHolder.hashCode()
    }

    open fun onUnbind(viewHolder: ItemViewHolder) {
    }

    interface CoroutineLauncher {
        fun launch(
            context: CoroutineContext = EmptyCoroutineContext,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            block: suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Launches coroutines in the lifecycle scope of [viewHolder] and keeps their jobs.
     */
    inner class ViewHolderLauncher(@JvmField val viewHolder: ItemViewHolder) : CoroutineLauncher {

        @JvmField
        val jobs = mutableListOf<Job>()

        override fun launch(
            context: CoroutineContext,
            start: CoroutineStart,
            block: suspend CoroutineScope.() -> Unit
        ) {
            // The Job is kept so that cancelAll can stop it.
            jobs += viewHolder.lifecycleOwner.lifecycleScope.launch(context, start, block)
        }

        fun cancelAll() {
            jobs.forEach { it.cancel() }
            jobs.clear()
        }
    }
}
