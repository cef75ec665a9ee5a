/*
 * Wraps Discord HTTP calls in synchronous methods. Each public method enters runBlocking, gets one
 * of two cached ActionService instances, reads a bearer token from authRepository, executes the
 * call on the current thread, and passes the response code to checkNotAuthorized before wrapping
 * the result. The profile, friends-presence and recents calls use the service built with
 * ServiceType.DiscordToken, and the status report uses the one built with DiscordPost. Anything
 * thrown inside a try, Error included, is logged and turned into Result(null) or a fail result.
 */
package com.samsung.android.game.gamehome.discord.data

import com.samsung.android.game.gamehome.discord.logger.DumpHelper
import com.samsung.android.game.gamehome.discord.network.ActionService
import com.samsung.android.game.gamehome.discord.network.DiscordServiceGenerator
import com.samsung.android.game.gamehome.discord.network.Result
import com.samsung.android.game.gamehome.discord.network.ServiceType
import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity
import com.samsung.android.game.gamehome.discord.network.model.DiscordPresencesReport
import com.samsung.android.game.gamehome.discord.network.model.DiscordProfile
import com.samsung.android.game.gamehome.discord.network.model.DiscordRecents
import com.samsung.android.game.gamehome.log.logger.Logger
import kotlinx.coroutines.runBlocking

class DiscordActionManagerImpl(private val authRepository: AuthRepository, private val mDiscordServiceGenerator: DiscordServiceGenerator) : DiscordActionManager {
    /**
     * Both fields start null and are filled once by getActionService or getPostService. Nothing
     * here resets them, so they keep the auth token captured when they were built, even after
     * clearToken.
     */
    private var tokenService: ActionService? = null
    private var postService: ActionService? = null
    private val baseUrl = "https://discordapp.com/"

    override fun getMe(): Result<DiscordProfile> = runBlocking {
        // The token is read outside the try, so a failure here reaches the caller instead of
        // becoming an empty result.
        val token = authRepository.getAuthorizeBearer()
        try {
            val service = getActionService()
            val response = service.getMe(token).execute()
            checkNotAuthorized(response.code())
            // body() is null for non-2xx responses, so a 401 gives a null body with code 401. A
            // thrown failure gives Result(null) with no code.
            Result(response.body(), response.code())
        } catch (e: Error) {
            Logger.e(e)
            Result(null)
        } catch (e: Exception) {
            Logger.e(e)
            Result(null)
        }
    }

    override fun getFriendsActivities(): Result<DiscordFriendActivity> = runBlocking {
        try {
            val service = getActionService()
            // The bearer token is read inside the try here. Unlike getMe and getRecentActivities,
            // a failure reading it becomes Result(null) instead of reaching the caller.
            val token = authRepository.getAuthorizeBearer()
            val response = service.getFriendsPresences(token).execute()
            // The dump runs before the 401 check, so it is written even when that check then
            // clears the token.
            DumpHelper.printDump(response, response.code().toString())
            checkNotAuthorized(response.code())
            Result(response.body(), response.code())
        } catch (e: Error) {
            Logger.e(e)
            Result(null)
        } catch (e: Exception) {
            Logger.e(e)
            Result(null)
        }
    }

    override fun getRecentActivities(): Result<List<DiscordRecents>> = runBlocking {
        // The token is read outside the try, as in getMe, so a failure to read it propagates to
        // the caller.
        val token = authRepository.getAuthorizeBearer()
        try {
            val service = getActionService()
            val response = service.getRecentActivities(token).execute()
            DumpHelper.printDump(response, response.code().toString())
            checkNotAuthorized(response.code())
            Result(response.body(), response.code())
        } catch (e: Error) {
            Logger.e(e)
            Result(null)
        } catch (e: Exception) {
            Logger.e(e)
            Result(null)
        }
    }

    /**
     * This never returns null: every failure becomes DiscordReportStatusResult.createFail for the
     * same package name.
     */
    override fun reportPackageStatusImpl(packageName: String, status: String): DiscordReportStatusResult = runBlocking {
        try {
            val service = getPostService()
            val token = authRepository.getAuthorizeBearer()
            val response = service.setGameStatus(token, DiscordPresencesReport(packageName, status)).execute()
            DumpHelper.printDump(response, response.code().toString())
            checkNotAuthorized(response.code())
            Logger.i("$packageName status ${response.isSuccessful}")
            // A 401 reaches this line after auth has been cleared and still yields createFail,
            // because isSuccessful is false outside 200–299.
            if (response.isSuccessful) DiscordReportStatusResult.createSuccessful(packageName, response)
            else DiscordReportStatusResult.createFail(packageName)
        } catch (e: Error) {
            Logger.e(e)
            DiscordReportStatusResult.createFail(packageName)
        } catch (e: Exception) {
            Logger.e(e)
            DiscordReportStatusResult.createFail(packageName)
        }
    }

    private suspend fun getPostService(): ActionService {
        // Returns the cached service when present. Otherwise it builds one with the current auth
        // token and stores it for every later call.
        postService?.let { return it }

        val token = authRepository.getAuthToken()
        val service = mDiscordServiceGenerator.createService(ActionService::class.java, token, ServiceType.DiscordPost, baseUrl)
        postService = service

        return service
    }

    /**
     * This follows the same lazy pattern as getPostService but with ServiceType.DiscordToken, and
     * it serves the three read calls.
     */
    private suspend fun getActionService(): ActionService {
        tokenService?.let { return it }

        val token = authRepository.getAuthToken()
        val service = mDiscordServiceGenerator.createService(ActionService::class.java, token, ServiceType.DiscordToken, baseUrl)
        tokenService = service

        return service
    }

    /**
     * On 401 the stored token is treated as broken: the status is refreshed from the server and auth is cleared.
     */
    private suspend fun checkNotAuthorized(code: Int) {
        // Auth is cleared only after refreshStatus returns. The response is still handed back to
        // the caller as a Result with code 401.
        if (code == 401) {
            // This logs the saved expiry next to the current time. For example, saved 5000 and
            // current 3000 shows the token was rejected before its stored expiry.
            DumpHelper.printDump("SAVE EXPIRE TIME AFTER 401 ", " saved = ${authRepository.getExpireMillis()}, current = ${System.currentTimeMillis()}")
            Logger.w(" discord token may be broken, force refresh status from server $code")
            authRepository.markNeedsRefresh()
            authRepository.clearToken()
        } else {
            // 200 and 204 count as normal. Any other non-401 code, such as 404 or 500, is only
            // logged and leaves auth state unchanged.
            if (code != 200 && code != 204){
                Logger.w("error code = $code")
            }
        }
    }
}
