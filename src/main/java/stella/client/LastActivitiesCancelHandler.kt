/*
 * Cancellation handler for the last-activities wait: logs, then runs the shared finish callback.
 */
package stella.client

import app.logging.Forest
import kotlin.jvm.internal.Ref

class LastActivitiesCancelHandler(private val finishRef: Ref.ObjectRef<(() -> Unit)?>) :
    (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        Forest.debug("[Stella] fetchLastActivities invokeOnCancellation")
        // Throws if the shared reference was not filled before cancellation.
        finishRef.element!!()
    }
}
