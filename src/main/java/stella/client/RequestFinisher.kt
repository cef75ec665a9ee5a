/*
 * Generic finish callback for request kinds whose result is nullable. Clearing the handler slot
 * and unregistering from the pending finishers mirror what the response handlers do. The isActive
 * check leaves an already resumed caller untouched.
 */
package stella.client

import com.samsung.android.game.gamehome.secret.api.StellaApi
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/** Detaches a pending request and resumes its caller with null if still waiting. */
class RequestFinisher<T>(
    private val handlers: Array<((Result<String>) -> Unit)?>,
    private val pendingRequests: StellaApi,
    private val finishRef: Ref.ObjectRef<(() -> Unit)?>,
    private val continuation: CancellableContinuation<T?>,
) : () -> Unit {
    override fun invoke() {
        handlers[0] = null
        pendingRequests.pendingFinishers.remove(finishRef.element!!)
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
