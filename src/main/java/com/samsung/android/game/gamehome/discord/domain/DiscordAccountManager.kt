/*
 * Queries a remote account service for link status and for tokens, building each request from a
 * RequestHeader plus the stored account id, API host and session token. Both public requests share
 * one lazily created service and run a blocking Retrofit call whose body is checked by
 * handleLinkResponse, which turns failure result codes into DiscordSaNetworkException.
 * getAccountLinkStatus first consults a timed cache from AuthRepository, and after a response it
 * updates both that cache and the stored linked flag. initTestEnvironment has to run before the
 * first request to change the server, because the service is built once with whatever baseUrl
 * holds at that moment; it also registers a receiver that arms a one-shot emulated error code.
 */
package com.samsung.android.game.gamehome.discord.domain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.network.DiscordSaNetworkException
import com.samsung.android.game.gamehome.discord.network.SamsungAccountService
import com.samsung.android.game.gamehome.discord.network.SamsungAccountStatusGuid
import com.samsung.android.game.gamehome.discord.network.DiscordServiceGenerator
import com.samsung.android.game.gamehome.discord.network.ServiceType
import com.samsung.android.game.gamehome.discord.logger.DumpHelper
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.RequestHeader
import com.samsung.android.game.gamehome.utility.DeviceVersion
import com.samsung.android.game.gamehome.utility.TestUtil
import retrofit2.Response
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicInteger

class DiscordAccountManager(
    private val authRepository: AuthRepository,
    private val mDiscordServiceGenerator: DiscordServiceGenerator,
    private val mAccountSettingProvider: SamsungAccountSettingProvider,
) {
    /**
     * Set only by getSingleService and never cleared, so later changes to baseUrl or to the bearer
     * token do not reach an already built service.
     */
    private var discordService: SamsungAccountService? = null
    /**
     * Replaced only by initTestEnvironment, and only matters if that happens before the service is
     * built.
     */
    private var baseUrl: String = baseUrls[0]

    /**
     * Zero means no emulated error. The broadcast receiver writes it and the request paths read
     * and clear it, possibly on different threads.
     */
    private val emulatedErrorCode = AtomicInteger(0)

    /**
     * One-shot: if the receiver stored 503, the next request throws with code 503 and resets the
     * value to 0, so the request after that reaches the network. Inside the request try blocks,
     * the thrown exception goes to the same handlers as a real failure.
     */
    private fun throwEmulatedError() {
        val emulatedCode = emulatedErrorCode.get()
        if (emulatedCode != 0) {
            emulatedErrorCode.set(0)
            throw DiscordSaNetworkException("emulate response", emulatedCode)
        }
    }

    /**
     * A null body always throws code 777. For a non-success body the result code string is parsed:
     * "401" throws with 401; a null code is only logged; a non-numeric code such as "abc" raises
     * NumberFormatException, which is logged and swallowed, so the method returns without
     * throwing. A successful body is only dumped.
     */
    private fun handleLinkResponse(response: SamsungAccountStatusGuid?, r: Response<SamsungAccountStatusGuid>) {
        if (response == null) {
            Logger.i("link is null")
            DumpHelper.printDump(r, "result is NULL", "777")
            throw DiscordSaNetworkException("null response", 777)
        }

        if (!response.isSuccessful()) {
            try {
                val resultStr = response.getResultCode()
                val msg = response.getDescription()
                Logger.i("resultCode = $resultStr, msg $msg")
                DumpHelper.printDump(r, msg, resultStr)
                val result = resultStr?.toInt()

                if (result != null) {
                    throw DiscordSaNetworkException(msg, result)
                } else {
                    Logger.i("null result code")
                }
            } catch (e: NumberFormatException) {
                Logger.e(e)
            }
        } else {
            DumpHelper.printDump(r, response.getDescription(), "200")
        }
    }

    /**
     * A cache hit returns at once with no network call. Otherwise the result is true only for a
     * successful body, and false for an unsuccessful, null or failed response.
     */
    suspend fun getAccountLinkStatus(header: RequestHeader): Boolean {
        val cached = authRepository.getTimedCache()
        cached.get()?.let {
            Logger.d("cached $it")
            return it
        }
        val service = getSingleService()
        Logger.i("network request getAccountLinkStatus")
        logMissingClientFields(header)
        val accountId = mAccountSettingProvider.getGuid()
        val accountKey = mAccountSettingProvider.getApiHost()
        val sessionKey = authRepository.getSamsungAccountToken()
        val call = service.getLinkStatus(
            header.tz,
            header.dm,
            header.ov,
            header.av,
            header.an,
            header.dl,
            header.mc,
            header.mn,
            header.ui,
            header.cs,
            accountId,
            sessionKey,
            accountKey,
            "discord"
        )

        return try {
            throwEmulatedError()
            val response = call.execute()
            val body = response.body()
            val status = body?.isSuccessful() == true

            // update the stored link status when the token has expired,
            // or on success while the stored link is not valid
            if ((body?.isUnlinked() == true) || (status && !authRepository.isStatusLinked())) {
                // The stored flag becomes false when the body reports unlinked. It becomes true on
                // success only when it was not already linked. A success while already linked
                // leaves it as it is.
                authRepository.setStatusLinked(status)
            }

            // for success and expired codes update cache
            if (body?.isSuccessful() == true || body?.isUnlinked() == true) {
                Logger.d(" put to cache $status")
                // Only success and unlinked responses are cached. Any other outcome leaves the
                // cache empty, so the next call goes to the network again.
                cached.put(status)
            }

            handleLinkResponse(body, response)
            status
        } catch (e: UnknownHostException) {
            // This exception is thrown from a catch clause, so the catch below does not intercept
            // it and it reaches the caller.
            throw DiscordSaNetworkException(e.message, 777)
        } catch (e: Exception) {
            Logger.e(e)
            false
        }
    }

    /**
     * newAccount selects the last request argument: "new" when true, "refresh" when false. The
     * method returns the body on success, returns null for handled failures, and rethrows a
     * missing host as code 777.
     */
    suspend fun getDiscordToken(
        header: RequestHeader,
        newAccount:Boolean
    ): SamsungAccountStatusGuid? {
        val service = getSingleService()
        Logger.i("network request getDiscordToken")
        logMissingClientFields(header)
        val accountId = mAccountSettingProvider.getGuid()
        val accountKey = mAccountSettingProvider.getApiHost()
        val sessionKey = authRepository.getSamsungAccountToken()
        val call = service.getDiscordToken(
            header.tz,
            header.dm,
            header.ov,
            header.av,
            header.an,
            header.dl,
            header.mc,
            header.mn,
            header.ui,
            header.cs,
            accountId,
            sessionKey,
            accountKey,
            "discord",
            if (newAccount) "new" else "refresh"
        )

        return try {
            throwEmulatedError()
            val response = call.execute()
            val body = response.body()
            handleLinkResponse(body, response)
            body
        } catch (e: UnknownHostException) {
            throw DiscordSaNetworkException(e.message, 777)
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    /**
     * The first call builds the service from the repository's bearer token and the current
     * baseUrl. Every later call returns that same instance.
     */
    private suspend fun getSingleService(): SamsungAccountService {
        discordService?.let {
            return it
        }
        val accessToken = authRepository.getAuthorizeBearer()
        return mDiscordServiceGenerator.createService(
            SamsungAccountService::class.java,
            accessToken,
            ServiceType.GameLauncher,
            baseUrl
        ).apply {
            discordService = this
        }
    }

    /**
     * Does nothing unless the test directory is ready. The chosen index picks one of baseUrls.
     */
    fun initTestEnvironment(context: Context) {
        if (TestUtil.isTestDirReady()) {
            baseUrl = baseUrls[TestUtil.getSelectedServer(context)]
            registerErrorEmulationReceiver(context)
        }
    }

    private fun registerErrorEmulationReceiver(context: Context) {
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Logger.d("onReceive: $intent")
                // An intent without the extra stores 0, which disarms any pending emulated error.
                emulatedErrorCode.set(intent.getIntExtra("discord_error_emulation", 0))
            }
        }
        val intentFilter = IntentFilter().apply {
            addAction("discord_error_emulation")
            addCategory(Intent.CATEGORY_DEFAULT)
        }
        // From Tiramisu on, the receiver is registered as not exported, so it does not receive
        // broadcasts sent by other apps.
        if (DeviceVersion.isAtLeastTiramisu()) {
            context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter)
        }
    }


    /**
     * Only logs and never blocks the request. If mc and tz are empty, it logs "MC is NULL,TZ is
     * NULL,"; when every field is present, nothing is logged.
     */
    private fun logMissingClientFields(header: RequestHeader) {
        val builder = StringBuilder()

        if (header.mc.isEmpty()) {
            builder.append("MC is NULL,")
        }
        if (header.mn.isEmpty()) {
            builder.append("MN is NULL,")
        }
        if (header.ui.isEmpty()) {
            builder.append("UI is NULL,")
        }
        if (header.an.isEmpty()) {
            builder.append("AN is NULL,")
        }
        if (header.av.isEmpty()) {
            builder.append("AV is NULL,")
        }
        if (header.cs.isEmpty()) {
            builder.append("CS is NULL,")
        }
        if (header.dl.isEmpty()) {
            builder.append("DL is NULL,")
        }
        if (header.dm.isEmpty()) {
            builder.append("DM is NULL,")
        }
        if (header.ov.isEmpty()) {
            builder.append("OV is NULL,")
        }
        if (header.tz.isEmpty()) {
            builder.append("TZ is NULL,")
        }

        if (builder.isNotEmpty()) {
            Logger.i(builder.toString())
        }
    }

    companion object {
        /**
         * Index 0 is the default. TestUtil.getSelectedServer must return 0 to 2, or the lookup
         * throws.
         */
        val baseUrls = arrayOf(
            "https://api.service.example",
            "https://api-beta2.service.example",
            "https://api-stg.service.example"
        )
    }
}
