/*
 * Launches coroutines in the holder's lifecycleOwner lifecycleScope and records each Job so a
 * binder's cancelJobs can stop them; they also end when that lifecycle is destroyed.
 */
package evvevex.lib.recyclerview

import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ViewHolderScope(val viewHolder: Bindable) {

    /**
     * Finished jobs stay listed until cancelJobs clears the list.
     */
    val jobs = mutableListOf<Job>()

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ) {
        jobs += viewHolder.lifecycleOwner.lifecycleScope.launch(context, start, block)
    }
}
