package app.common.viewholder

import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job

abstract class ScopedViewHolder(
    val binding: ViewBinding,
) : StellaViewHolder(binding.root) {

    /**
     * The holders for the jobs that should be cancelled when the binding is reset.
     */
    val scopes = LinkedHashMap<Int, AttachedJobs>()

    /**
     * Binds the view with the provided data.
     * Jobs to be cancelled can be registered as following:
     *
     * `AttachedJobs.launchWhenAttached(someBinding.scopeFor()) { ... }`
     */
    final override fun bind(data: Any?) {
        // Jobs from the previous bind are cancelled before onBind can register new ones.
        cancelScopes(binding)
        onBind(data)
    }

    abstract fun onBind(data: Any?)

    /**
     * Provides a scope for the binding.
     */
    fun ViewBinding.scopeFor(): AttachedJobs {
        // Keyed by the binding's hashCode, so bindings that share a hash code share one
        // AttachedJobs.
        val hashCode = this.hashCode()
        return scopes.getOrPut(hashCode) {
            AttachedJobs(
                binding = this,
            )
        }
    }

    /**
     * Cancels jobs scoped to the binding.
     */
    fun cancelScopes(binding: ViewBinding) {
        val hashCode = binding.hashCode()
        // Removing the entry makes the next scopeFor() call create a fresh AttachedJobs.
        scopes.remove(hashCode)?.let {
            it.jobs.forEach { job: Job -> job.cancel() }
            it.jobs.clear()
        }
    }
}
