/*
 * Response callback for requests whose body is handed back unparsed. It detaches from the handler
 * slot and the pending finishers before resuming. It resumes only while the continuation is
 * active, so it does nothing if a finisher or a cancellation has already ended the wait.
 */
package stella.client

import com.samsung.android.game.gamehome.secret.api.StellaApi
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/** Resumes a waiting caller with the raw response, or null when the request failed. */
class RawResponseHandler(
    private val handlers: Array<((Result<String>) -> Unit)?>,
    private val pendingRequests: StellaApi,
    private val finishRef: Ref.ObjectRef<(() -> Unit)?>,
    private val continuation: CancellableContinuation<String?>,
) : (Result<String>) -> Unit {
    override fun invoke(result: Result<String>) {
        handlers[0] = null
        pendingRequests.pendingFinishers.remove(finishRef.element!!)
        if (continuation.isActive) {
            continuation.resume(result.getOrNull())
        }
    }
}
