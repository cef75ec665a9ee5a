package com.samsung.android.game.gamehome.gos

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import org.json.JSONException
import com.samsung.android.game.SemGameManager
import com.samsung.android.game.gos.IGosService
import com.samsung.android.game.gamehome.gos.define.ForegroundApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Forest
import org.json.JSONObject
import com.samsung.android.game.gamehome.gos.util.request

/**
 * The GOS client the DI graph binds as GosService (GosManagerFactory picks this class, its OverQ
 * subclass or the legacy one by platform).
 */
open class AidlGosManager(val context: Context) : GosService {

    val gosConnection = GosServiceConnection(context)

    /**
     * Retrieves the current top app from GOS service with a 3-second timeout.
     *
     * @return ForegroundApp object if successful, null if failed or timed out
     */
    open suspend fun getForegroundApp(): ForegroundApp? = withContext(Dispatchers.IO) {
        // Times out after 3000 ms and yields null instead of throwing; the cancellation also
        // unbinds the service.
        withTimeoutOrNull(3000) {
            try {
                bindGosService()
                val manager = SemGameManager()
                val foregroundApp = manager.getForegroundApp()
                val isForegroundGame = manager.isForegroundGame()
                ForegroundApp(foregroundApp, isForegroundGame)
            } catch (e: Throwable) {
                Forest.error("Gos error with $e")
                null
            }
        }.also {
            if (it == null) {
                Forest.error("Timeout occurred")
            }
        }
    }

    /**
     * 1. Bind GOS Service
     * 2. Retrieves the list of installed game package names from GOS service.
     * @return ArrayList<String> containing package names if successful, null if failed or timed out
     */
    open suspend fun getPackageNameList(categoryCode: String = "game"): List<String>? = withContext(Dispatchers.IO) {
        withTimeoutOrNull(3000) {
            try {
                val gosService = bindGosService()

                val packageList: ArrayList<String> = ArrayList()
                var response = gosService.request("get_package_names",
                    JSONObject()
                        .put("category_code", categoryCode)
                )
                // The reply's comma-separated "package_names"; unreadable JSON leaves the list empty.
                try {
                    val json = JSONObject(response)
                    if (json.has("package_names")) packageList.addAll(json.getString("package_names").split(","))
                } catch (e: JSONException) {
                    Forest.error("$response occurs JSONException")
                }

                // An empty list is returned as null, the same value used for errors and timeouts.
                if (packageList.isEmpty()) {
                    Forest.error("retList is null")
                    null
                } else {
                    packageList
                }
            } catch (e: Throwable) {
                Forest.error("Gos error with $e")
                null
            }
        }.also {
            if (it == null) {
                Forest.error("Timeout occurred")
            }
        }
    }

    /**
     * Suspends until the connection object built with this continuation resumes it, or fails at
     * once when bindService refuses the bind.
     */
    suspend fun bindGosService(): IGosService = gosConnection.bindService() as IGosService

    open fun unbindGosService() = gosConnection.unbindService()

    /** Binds the service and runs the task on it within 3 s; null on error or timeout. */
    protected suspend fun <T> doGosTaskWithTimeout(task: suspend (IGosService) -> T?): T? = withContext(Dispatchers.IO) {
        withTimeoutOrNull(3000) {
            try {
                task(bindGosService())
            } catch (e: Throwable) {
                Forest.error("Gos error with $e")
                null
            }
        }
    }

    // The names the use cases call.
    suspend fun getGamePackageNameList(): List<String>? = getPackageNameList("game")

    suspend fun getGameGosSupportedGameList(): List<String> = getPackageNameList("game").orEmpty()

    suspend fun subscribeGosEvent(): Boolean? = subscribeEvent(context)

    // GosService, as the graph binds it.
    override suspend fun fetchForPackage(packageName: String): Any? = getPackageNameList(packageName)

    override suspend fun fetchAll(): Any? = getForegroundApp()

    override suspend fun fetchForContext(context: Context): Any? = subscribeEvent(context)

    override fun release() = unbindGosService()

    /**
     * Subscribes to GOS events with a 3-second timeout.
     * @return the "successful" flag of the response if it could be read, null otherwise or if timeout occurred
     */
    open suspend fun subscribeEvent(context: Context): Boolean? = withContext(Dispatchers.IO) {
        withTimeoutOrNull(3000) {
            try {
                val gosService = bindGosService()
                var isSubscribed: Boolean? = null

                val data = JSONObject()
                // All events go as one comma-separated string, not a JSON array.
                val events = "GAME_INSTALLED,GAME_UNINSTALLED,GAME_REPLACED,CATEGORY_CHANGED,MONITORED_APP_INSTALLED,MONITORED_APP_REPLACED,MONITORED_APP_UNINSTALLED,GAME_PAUSED,GAME_RESUMED"
                data.put("events", events)
                data.put("intent_action_name", "com.samsung.android.game.action.GOS.COMMON_EVENT")


                try {
                    val response = gosService.request("subscribe_events", data)

                    Forest.info("response : $response")

                    if (response.isEmpty()) {
                        Forest.error("$response is null")
                    } else {
                        try {
                            val jsonObject = JSONObject(response)
                            // A missing "successful" key gives false; null stays only for an empty
                            // or unreadable response.
                            isSubscribed = jsonObject.has("successful") && jsonObject.getBoolean("successful")
                        } catch (e: JSONException) {
                            Forest.error("$response occurs JSONException")
                        }
                    }

                    isSubscribed
                } catch (e: RemoteException) {
                    Forest.error("remoteException")
                    null
                }
            } catch (e: Throwable) {
                Forest.error("Gos error with $e")
                null
            }
        }.also {
            if (it == null) {
                Forest.error("Timeout occurred")
            }
        }
    }
}
