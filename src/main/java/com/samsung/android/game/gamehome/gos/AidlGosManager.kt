package com.samsung.android.game.gamehome.gos

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import com.google.android.gms.common.a_2
import com.google.gson.JsonSyntaxException
import com.samsung.android.game.SemGameManager
import com.samsung.android.game.gos.IGosService
import com.samsung.android.stella.sdk.InstalledGamesCallback
import app.common.SafeJsonParser
import app.foreground.ForegroundApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.logging.Forest
import org.json.JSONObject
import app.receiver.AppReceiver
import com.samsung.android.game.gamehome.gos.util.request
import kotlin.coroutines.resumeWithException

class AidlGosManager(context: Context) {

    val gosConnection = AppReceiver(context)

    /**
     * Retrieves the current top app from GOS service with a 3-second timeout.
     *
     * @return ForegroundApp object if successful, null if failed or timed out
     */
    suspend fun getForegroundApp(): ForegroundApp? = withContext(Dispatchers.IO) {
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
    suspend fun getPackageNameList(): ArrayList<String>? = withContext(Dispatchers.IO) {
        withTimeoutOrNull(3000) {
            try {
                val gosService = bindGosService()

                val packageList: ArrayList<String> = ArrayList()
                var response = gosService.request("get_package_names",
                    JSONObject()
                        .put("category_code", "game")
                )
                // The parse result is not used; only packageList is read afterwards.
                SafeJsonParser.parseJsonOrNull(
                    response, InstalledGamesCallback(
                        packageList, 2
                    )
                )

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
    suspend fun bindGosService(): IGosService = suspendCancellableCoroutine { continuation ->

        val context = gosConnection.context

        // The action is the interface's fully qualified name, and setPackage makes the intent
        // explicit, which Android requires for bindService.
        val serviceIntent = Intent(IGosService::class.java.name).apply {
            setPackage("com.samsung.android.game.gos")
        }

        gosConnection.connection = a_2(gosConnection, continuation)

        // Cancellation from the caller or from the 3-second timeout unbinds here, so an abandoned
        // bind does not keep the connection alive.
        continuation.invokeOnCancellation {
            unbindGosService()
        }

        gosConnection.connection?.let {
            // bindService returns false when the service cannot be bound; clearing the connection
            // makes a later unbindGosService a no-op.
            if (!context.bindService(serviceIntent, it, Context.BIND_AUTO_CREATE)) {
                gosConnection.connection = null
                continuation.resumeWithException(IllegalStateException("Failed to bind GOS service"))
            }
        } ?: continuation.resumeWithException(IllegalStateException("appContext is null, cannot bind service"))
    }

    fun unbindGosService() {
        try {
            val context = gosConnection.context
            gosConnection.connection?.let {
                context.unbindService(it)
            }
        } catch (e: IllegalArgumentException) {
            Forest.error("IllegalArgumentException: Service not registered")
        } finally {
            // Cleared in finally so the connection is dropped even when unbindService throws, and
            // repeated calls do nothing.
            gosConnection.connection = null
        }
    }

    /**
     * Subscribes to GOS events with a 3-second timeout.
     * @return the "successful" flag of the response if it could be read, null otherwise or if timeout occurred
     */
    suspend fun subscribeEvent(): Boolean? = withContext(Dispatchers.IO) {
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
                        Forest.broadcastTree.logError("$response is null")
                    } else {
                        try {
                            val jsonObject = JSONObject(response)
                            // A missing "successful" key gives false; null stays only for an empty
                            // or unreadable response.
                            isSubscribed = jsonObject.has("successful") && jsonObject.getBoolean("successful")
                        } catch (e: JsonSyntaxException) {
                            Forest.broadcastTree.logError("$response occurs JsonSyntaxException")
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
