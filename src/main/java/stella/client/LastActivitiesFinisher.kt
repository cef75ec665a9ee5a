/*
 * Finish callback for the last-activities wait. It clears the pending response-handler slot,
 * removes itself from the API's pending finishers, and resumes the caller with an empty list only
 * if the continuation has not already been resumed or cancelled.
 */
package stella.client

import app.logging.Forest
import app.stella.model.StellaLastActivityInfo
import com.samsung.android.game.gamehome.secret.api.StellaApi
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class LastActivitiesFinisher(
    private val continuation: CancellableContinuation<List<StellaLastActivityInfo>>,
    private val handlers: Array<((Result<String>) -> Unit)?>,
    private val pendingRequests: StellaApi,
    private val finishRef: Ref.ObjectRef<(() -> Unit)?>,
) : () -> Unit {
    override fun invoke() {
        Forest.debug("[Stella] fetchLastActivities.finish() invoked, wasActive=${continuation.isActive}")
        handlers[0] = null
        pendingRequests.pendingFinishers.remove(finishRef.element!!)
        // Skips the resume when the response handler has already ended the wait.
        if (continuation.isActive) {
            continuation.resume(emptyList())
        }
    }
}
