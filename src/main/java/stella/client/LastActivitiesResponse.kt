/*
 * Response callback for the last-activities request. It first clears the handler slot and drops
 * the finish callback from the API's pending finishers, as the finisher does. A successful raw
 * string is then parsed, and each parsed entry is copied field by field into the app's own
 * activity model. A failed request or a failed parse resumes the caller with an empty list.
 */
package stella.client

import app.logging.Forest
import app.stella.model.StellaLastActivityInfo
import com.samsung.android.game.gamehome.secret.api.StellaApi
import com.samsung.android.stella.sdk.StellaJsonParser
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class LastActivitiesResponse(
    private val handlers: Array<((Result<String>) -> Unit)?>,
    private val pendingRequests: StellaApi,
    private val finishRef: Ref.ObjectRef<(() -> Unit)?>,
    private val continuation: CancellableContinuation<List<StellaLastActivityInfo>>,
) : (Result<String>) -> Unit {
    override fun invoke(result: Result<String>) {
        Forest.debug("[Stella] fetchLastActivities got SDK response")

        handlers[0] = null
        pendingRequests.pendingFinishers.remove(finishRef.element!!)

        // The outer success and failure checks exclude each other, and so do the two parse checks,
        // so the continuation is resumed exactly once.
        if (result.isSuccess) {
            val parseResult = StellaJsonParser.parseLastActivity(result.getOrThrow())
            if (parseResult.isSuccess) {
                continuation.resume(
                    parseResult.getOrNull()!!.map {
                        StellaLastActivityInfo(
                            packageName = it.packageName,
                            mainInformation = it.mainInformation,
                            subInformation = it.subInformation,
                            activityAt = it.activityAt,
                            uri = it.uri
                        )
                    }
                )
            }
            if (parseResult.isFailure) {
                continuation.resume(emptyList())
            }
        }
        if (result.isFailure) {
            continuation.resume(emptyList())
        }
    }
}
