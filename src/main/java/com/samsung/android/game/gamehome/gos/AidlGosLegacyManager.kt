/*
 * Provides game data through a legacy AIDL service, bound by package com.dorlerio.gameservice with
 * the IGameService class name as its action. Each query goes through doGameServiceTaskWithTimeout,
 * which binds the service on the IO dispatcher and turns failures and a 3-second timeout into
 * null. subscribeEvent fetches global data and writes its feature flags into the shared GosFlags
 * object. release and unbindGosService both unbind the connection.
 */
package com.samsung.android.game.gamehome.gos

import android.content.Context
import android.os.IBinder
import android.os.RemoteException
import android.util.Log

import com.dorlerio.gameservice.IGameService
import com.samsung.android.game.SemGameManager
import com.samsung.android.game.gamehome.gos.define.ForegroundApp
import com.samsung.android.game.gamehome.gos.type.GosFlags
import com.samsung.android.game.gamehome.gos.util.sendCommandJson
import com.samsung.android.game.gamehome.log.logger.GameLogger
import com.samsung.android.game.gamehome.utility.extension.runIfJson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import org.json.JSONException
import org.json.JSONObject

class AidlGosLegacyManager(context: Context) : AidlGosManager(context) {
    private val serviceHelper = GameServiceHelper(context)

    private class GameServiceHelper(context: Context) : GosServiceConnector(context) {
        override fun getServicePackage(): String = "com.dorlerio.gameservice"

        override fun getServiceAction(): String = IGameService::class.java.name

        override fun asInterface(iBinder: IBinder): IGameService {
            return IGameService.Stub.asInterface(iBinder)
        }
    }

    // Binds the game service and runs the task on it; null on error or timeout
    private suspend fun <T> doGameServiceTaskWithTimeout(task: suspend IGameService.() -> T?): T? = withContext(Dispatchers.IO) {
        // Any null from this block reaches the timeout log below, whether it came from a timeout,
        // a caught exception or a null result from the task itself.
        withTimeoutOrNull(TIMEOUT) {
            // Exceptions from binding or from the task are logged and become null; they do not
            // reach callers.
            runCatching {
                (serviceHelper.bindService() as IGameService).task()
            }.onFailure {
                GameLogger.error("Gos error with $it")
            }.getOrDefault(null)
        } ?: run {
            GameLogger.error("gos timeout exception")
            return@withContext null
        }
    }

    override suspend fun getPackageNameList(categoryCode: String): List<String>? {
        return doGameServiceTaskWithTimeout {
            // The result is the SemGameManager game list whatever categoryCode is passed, but it
            // is read only after the service binds.
            SemGameManager().gameList
        }
    }

    override suspend fun getForegroundApp(): ForegroundApp? {
        return doGameServiceTaskWithTimeout {
            try {
                val semGameManager = SemGameManager()
                val foregroundPackage: String = semGameManager.foregroundApp
                val isForegroundGame = semGameManager.isForegroundGame
                val foregroundApp = ForegroundApp(foregroundPackage, isForegroundGame)
                GameLogger.debug("foregroundApp : $foregroundApp")
                foregroundApp
            } catch (e: IllegalStateException) {
                GameLogger.error("SemGameManager IllegalStateException")
                null
            }
        }
    }

    override suspend fun subscribeEvent(context: Context): Boolean? {
        return doGameServiceTaskWithTimeout {
            // fetchGlobalData catches its own fetch failures, so the task still returns true after
            // a failed fetch.
            fetchGlobalData(this)
            GameLogger.debug("always return true")
            true
        }
    }

    private fun fetchGlobalData(gameService: IGameService) {
        try {
            // An empty JSON object is sent as the command argument. When runIfJson yields null,
            // only 'Response error' is logged and GosFlags stay unchanged.
            gameService.sendCommandJson("get_global_data", JSONObject()).runIfJson {
                parseGlobalData(it)
            } ?: GameLogger.error("Response error")
        } catch (e: JSONException) {
            // getLong in parseGlobalData can also throw a JSONException, when a flag value is not
            // a number.
            GameLogger.error("getAvailablePerformanceFeature() Exception is occurred.")
            GameLogger.error(Log.getStackTraceString(e))
        } catch (e: RemoteException) {
            GameLogger.error("getAvailablePerformanceFeature() Exception is occurred.")
            GameLogger.error(Log.getStackTraceString(e))
        }
    }

    companion object {
        /**
         * In milliseconds, as used by withTimeoutOrNull.
         */
        private const val TIMEOUT = 3000L

        private fun parseGlobalData(globalData: JSONObject) {
            // A missing key leaves the earlier GosFlags value in place, so flags from a previous
            // fetch can remain.
            if (globalData.has("available_feature_flag")) {
                GosFlags.primaryFlags = globalData.getLong("available_feature_flag")
            } else {
                GameLogger.error("No AvailableFeatureFlag in GlobalData!")
            }
            if (globalData.has("server_allowed_feature_flag")) {
                GosFlags.secondaryFlags = globalData.getLong("server_allowed_feature_flag")
            } else {
                GameLogger.error("No ServerAllowedFeatureFlag in GlobalData!")
            }
            GameLogger.info("Total allowed feature flags : available ${GosFlags.primaryFlags} / server allowed ${GosFlags.secondaryFlags}")
        }
    }

    override fun release() = serviceHelper.unbindService()

    override fun unbindGosService() = serviceHelper.unbindService()
}
