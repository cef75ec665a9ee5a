/*
 * Response callback for a game-profile request that resumes the caller with the parsed profile or
 * null. Like the other response handlers, it first clears the handler slot and drops the finish
 * callback from the API's pending finishers. On success the raw string is parsed. A good parse
 * logs which profile fields are filled, never their values, and resumes with the profile. A failed
 * parse or a failed request logs only the exception's class name and resumes with null.
 */
package stella.client

import app.logging.Forest
import com.samsung.android.game.gamehome.secret.api.StellaApi
import com.samsung.android.stella.sdk.StellaJsonParser
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import com.samsung.android.stella.sdk.model.server.StellaMyGameProfile
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class MyGameProfileResponse(
    private val handlers: Array<((Result<String>) -> Unit)?>,
    private val pendingRequests: StellaApi,
    private val finishRef: Ref.ObjectRef<(() -> Unit)?>,
    private val basicProfile: StellaGameProfileBasic,
    private val continuation: CancellableContinuation<StellaMyGameProfile?>,
) : (Result<String>) -> Unit {
    override fun invoke(result: Result<String>) {
        handlers[0] = null
        pendingRequests.pendingFinishers.remove(finishRef.element!!)

        if (result.isSuccess) {
            val parseResult = StellaJsonParser.parseMyGameProfile(result.getOrThrow())
            if (parseResult.isSuccess) {
                val profile = parseResult.getOrNull()!!

                // One blank-or-null flag per slot, in order; for example, if only gameInfo2 is
                // blank, the log shows [true, false, true, true].
                val fieldPresence = listOf(profile.gameInfo1, profile.gameInfo2, profile.gameInfo3, profile.gameInfo4).map { !it.isNullOrBlank() }

                Forest.debug(
                    "[Stella] MyGameProfile fields (${basicProfile.companyId}/${basicProfile.gameId}): " +
                        "gameInfo1..4=${fieldPresence}, " +
                        "serverName=${profile.serverName.isNotBlank()}, " +
                        "thumbnail=${profile.characterThumbnailImageUrl.isNotBlank()}, " +
                        "artwork=${profile.characterImageUrl.isNotBlank()}"
                )

                continuation.resume(profile)
            }
            if (parseResult.isFailure) {
                val exception = parseResult.exceptionOrNull()
                if (exception != null) {
                    Forest.warn("[Stella] MyGameProfile parse failed: ${exception.javaClass.simpleName}")
                    continuation.resume(null)
                }
            }
        }
        // This is non-null only when the request itself failed, so it never follows a resume from
        // the success branch above.
        val exception = result.exceptionOrNull()
        if (exception != null) {
            Forest.warn("[Stella] MyGameProfile request failed: ${exception.javaClass.simpleName}")
            continuation.resume(null)
        }
    }
}
