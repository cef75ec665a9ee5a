package app.common.viewholder

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.core.view.doOnAttach
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Holds the jobs launched for a binding.
 */
class AttachedJobs(
    val binding: ViewBinding,
) {
    /**
     * Cancelled and cleared together by ScopedViewHolder.cancelScopes.
     */
    val jobs = ArrayList<Job>()

    companion object {
        /**
         * If the view is already attached, launches the job right away in the
         * view's lifecycle scope; otherwise defers it to an attach listener.
         */
        @JvmStatic
        fun launchWhenAttached(attached: AttachedJobs, block: suspend CoroutineScope.() -> Unit) {
            val context = EmptyCoroutineContext
            val start = CoroutineStart.DEFAULT
            val view: View = attached.binding.root
            if (view.isAttachedToWindow) {
                // With no lifecycle owner found, the block is never launched and no job is
                // recorded.
                val lifecycleOwner = view.findViewTreeLifecycleOwner()
                if (lifecycleOwner != null) {
                    val scope = lifecycleOwner.lifecycleScope
                    // Running in the lifecycle scope, the job is also cancelled when that
                    // lifecycle is destroyed.
                    val job: Job = scope.launch(context, start, block)
                    attached.jobs.add(job)
                }
            }
            else {
                // Deferred with the same context and start until the view is attached.
                // androidx's doOnAttach: a one-shot attach listener that launches once the view is attached.
                val pending = Job()
                attached.jobs.add(pending)
                view.doOnAttach { v -> if (pending.isActive) v.findViewTreeLifecycleOwner()?.let { attached.jobs.add(it.lifecycleScope.launch(context, start, block)) } }
            }
        }
    }
}
