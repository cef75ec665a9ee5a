/*
 * Carries the outcome of a package status report together with Discord's rate-limit state.
 * createSuccessful reads the remaining-call count and the reset delay from the Retrofit response
 * headers. createFail uses fixed marker values. The constructor is private, so these two factories
 * are the only way to build an instance. At construction, the init block turns the relative reset
 * delay in seconds into an absolute wall-clock time in milliseconds.
 */
package com.samsung.android.game.gamehome.discord.data

import com.samsung.android.game.gamehome.discord.network.Result
import com.samsung.android.game.gamehome.log.logger.GLog
import retrofit2.Response
import java.util.concurrent.TimeUnit

class DiscordReportStatusResult private constructor(
        val packageName: String,
        val successful: Boolean,
        val rateLimitRemain: Int,
        rateLimitResetAfter: Long,
        code: Int) : Result<Int>(code) {
    val rateLimitResetIn: Long

    companion object {
        private const val X_RATELIMIT_REMAINING = "x-ratelimit-remaining"
        private const val X_RATELIMIT_RESET_AFTER = "x-ratelimit-reset-after"

        /**
         * This is the reset delay in seconds (five minutes). It is used when the header is missing
         * or cannot be parsed, and on failure.
         */
        private const val DEFAULT_RESET_AFTER = 300L

        @JvmStatic
        fun createSuccessful(packageName: String, response: Response<Void>): DiscordReportStatusResult {
            try {
                val remaining = response.headers().get(X_RATELIMIT_REMAINING)
                // A missing header means 0 calls remain. A non-numeric value throws
                // NumberFormatException, which the catch below handles.
                val remainingVal = if (remaining != null) Integer.parseInt(remaining) else 0
                val resetAfter = response.headers().get(X_RATELIMIT_RESET_AFTER)
                // For example, a header of "12" gives 12 seconds, so rateLimitResetIn becomes now
                // plus 12000 ms.
                val resetAfterVal = if (resetAfter != null) java.lang.Long.parseLong(resetAfter) else DEFAULT_RESET_AFTER

                return DiscordReportStatusResult(
                        packageName = packageName,
                        successful = true,
                        rateLimitRemain = remainingVal,
                        rateLimitResetAfter = resetAfterVal,
                        code = response.code())
            } catch (e: Throwable) {
                GLog.e(e)
            }

            // This is reached only after a parse error. successful stays true and the real
            // response code is kept, but the rate limits fall back to 0 remaining and 300 seconds.
            return DiscordReportStatusResult(
                    packageName = packageName,
                    successful = true,
                    rateLimitRemain = 0,
                    rateLimitResetAfter = DEFAULT_RESET_AFTER,
                    code = response.code())
        }

        @JvmStatic
        fun createFail(packageName: String): DiscordReportStatusResult {
            return DiscordReportStatusResult(
                    packageName = packageName,
                    successful = false,
                    rateLimitRemain = -1,
                    rateLimitResetAfter = DEFAULT_RESET_AFTER,
                    code = -1)
        }
    }

    init {
        // The value is fixed when the object is built. For example, a delay of 300 seconds gives
        // the current time plus 300000 ms.
        rateLimitResetIn = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(rateLimitResetAfter)
    }
}
