package com.samsung.android.game.gamehome.discord.data

import com.samsung.android.game.gamehome.discord.network.ApiResponse
import com.samsung.android.game.gamehome.discord.network.DiscordService
import com.samsung.android.game.gamehome.discord.network.DiscordServiceGenerator
import com.samsung.android.game.gamehome.discord.network.ServiceType
import com.samsung.android.game.gamehome.discord.network.model.ActivityList
import com.samsung.android.game.gamehome.discord.network.model.PackageStatusRequest
import com.samsung.android.game.gamehome.discord.network.model.User
import com.samsung.android.game.gamehome.discord.utils.logger.DiscordLogger
import com.samsung.android.game.gamehome.log.logger.Logger

class DiscordActionManagerImpl(private val authRepository: AuthRepository, private val mDiscordServiceGenerator: DiscordServiceGenerator) : DiscordActionManager {
    private var tokenService: DiscordService? = null
    private var postService: DiscordService? = null
    private val baseUrl = "https://discordapp.com/"

    override suspend fun getMe(): ApiResponse<User>? {
        // The token is read outside the try, so a failure here reaches the caller instead of
        // becoming null.
        val token = authRepository.getAccessToken()
        return try {
            val service = getActionService()
            val response = service.getMe(token).execute()
            checkNotAuthorized(response.code())
            ApiResponse(response.body(), response.code())
        } catch (e: Error) {
            Logger.e(e)
            null
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    override suspend fun getFriendsActivities(): ApiResponse<ActivityList>? {
        return try {
            val service = getActionService()
            val token = authRepository.getAccessToken()
            val response = service.getFriendsActivities(token).execute()
            DiscordLogger.logResponse(response, response.code().toString())
            checkNotAuthorized(response.code())
            ApiResponse(response.body(), response.code())
        } catch (e: Error) {
            Logger.e(e)
            null
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    override suspend fun getRecentActivities(): ApiResponse<ActivityList>? {
        val token = authRepository.getAccessToken()
        return try {
            val service = getActionService()
            val response = service.getRecentActivities(token).execute()
            DiscordLogger.logResponse(response, response.code().toString())
            checkNotAuthorized(response.code())
            ApiResponse(response.body(), response.code())
        } catch (e: Error) {
            Logger.e(e)
            null
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    /**
     * This never returns null: every failure becomes PackageStatus.fromError for the same package
     * name.
     */
    override suspend fun reportPackageStatusImpl(packageName: String, status: String) :PackageStatus{
        return try {
            val service = getPostService()
            val token = authRepository.getAccessToken()
            val response = service.postPackageStatus(token, PackageStatusRequest(packageName, status)).execute()
            DiscordLogger.logResponse(response, response.code().toString())
            checkNotAuthorized(response.code())
            Logger.i("$packageName status ${response.isSuccessful}")
            PackageStatus.fromResponse(packageName, response)
        } catch (e: Error) {
            Logger.e(e)
            PackageStatus.fromError(packageName)
        } catch (e: Exception) {
            Logger.e(e)
            PackageStatus.fromError(packageName)
        }
    }

    private suspend fun getPostService(): DiscordService {
        // Built once with the Discord token read at first use and reused for every later post; the
        // token is not read again while this instance lives.
        postService?.let { return it }

        val token = authRepository.getDiscordToken()
        val service = mDiscordServiceGenerator.createService(DiscordService::class.java, token, ServiceType.DiscordPost, baseUrl)
        postService = service

        return service
    }

    private suspend fun getActionService(): DiscordService {
        // Same caching as the post service, but built with ServiceType.DiscordToken for the read
        // calls.
        tokenService?.let { return it }

        val token = authRepository.getDiscordToken()
        val service = mDiscordServiceGenerator.createService(DiscordService::class.java, token, ServiceType.DiscordToken, baseUrl)
        tokenService = service

        return service
    }

    /**
     * On 401 the stored token is treated as broken: the status is refreshed from the server and auth is cleared.
     */
    private suspend fun checkNotAuthorized(code: Int) {
        // Auth is cleared only after refreshStatus returns. The response is still handed back to
        // the caller as an ApiResponse with code 401.
        if (code == 401) {
            DiscordLogger.log("SAVE EXPIRE TIME AFTER 401 ", " saved = ${authRepository.getExpireTime()}, current = ${System.currentTimeMillis()}")
            Logger.w(" discord token may be broken, force refresh status from server $code")
            authRepository.refreshStatus()
            authRepository.clearAuth()
        } else {
            // Codes other than 200, 204 and 401 are only logged, and the caller still gets the
            // body and code.
            if (code != 200 && code != 204){
                Logger.w("error code = $code")
            }
        }
    }
}
