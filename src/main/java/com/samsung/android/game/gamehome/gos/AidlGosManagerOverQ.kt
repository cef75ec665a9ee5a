/*
 * Sends JSON commands to the game optimization service to fetch package names for a category and
 * to subscribe to a fixed set of events. Both requests run inside doGosTaskWithTimeout, which
 * passes in the service handle and whose result they return. Two private parsers turn the replies
 * into a list of names or a success flag.
 */
package com.samsung.android.game.gamehome.gos

import android.content.Context
import android.os.RemoteException
import com.samsung.android.game.gamehome.gos.util.sendCommandJson
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.extension.runIfJson
import org.json.JSONObject

class AidlGosManagerOverQ(context: Context) : AidlGosManager(context) {

    /**
     * Returns null rather than an empty list when the reply has no package_names key; for example,
     * a reply of {"package_names":"a,b"} gives [a, b].
     */
    override suspend fun getPackageNameList(categoryCode: String): List<String>? =
        doGosTaskWithTimeout { gameOptimizationService ->
            val retList = mutableListOf<String>()
            JSONObject()
                .put("category_code", categoryCode)
                .let { gameOptimizationService.sendCommandJson("get_package_names", it) }
                .runIfJson { json -> parsePackageNames(retList, json) }

            // ifEmpty returns the list itself when it has entries, and the labeled return makes
            // the whole task yield null otherwise.
            retList.ifEmpty {
                AppLogger2.e("retList is null")
                return@doGosTaskWithTimeout null
            }
        }

    override suspend fun subscribeEvent(context: Context): Boolean? =
        doGosTaskWithTimeout { gameOptimizationService ->
            val json = JSONObject().apply {
                // The events value is one comma-joined string, not a JSON array.
                put(
                    "events",
                    "GAME_INSTALLED,GAME_UNINSTALLED,GAME_REPLACED,CATEGORY_CHANGED,MONITORED_APP_INSTALLED,MONITORED_APP_REPLACED,MONITORED_APP_UNINSTALLED,GAME_PAUSED,GAME_RESUMED"
                )
                put("intent_action_name", "com.samsung.android.game.action.GOS.COMMON_EVENT")
            }

            // Only RemoteException is caught and turned into null, while a reply without a
            // successful key gives false, so null and false mean different failures.
            try {
                gameOptimizationService.sendCommandJson("subscribe_events", json)
                    .also { response ->
                        AppLogger2.i("response : $response")
                    }
                    .runIfJson { result ->
                        result.parseSubscribeResult()
                    }
            } catch (e: RemoteException) {
                AppLogger2.e("remoteException")
                null
            }
        }
    private fun JSONObject.parseSubscribeResult(): Boolean {
        return if (has("successful")) {
            getBoolean("successful")
        } else {
            false
        }
    }

    /**
     * Appends into the list the caller passes in instead of returning one, so that list stays
     * empty when the key is missing.
     */
    private fun parsePackageNames(retList: MutableList<String>, json: JSONObject) {
        if (json.has("package_names")) {
            val pkgNames = json.getString("package_names")
            retList.addAll(pkgNames.split(","))
        } else {
            AppLogger2.e("there is no installed game")
        }
    }

}
