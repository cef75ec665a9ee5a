/*
 * Helpers that route calls through IGameService.requestWithJson. The JSONObject overload turns its
 * argument into a string and passes it to the String overload. That overload makes the call and
 * debug-logs the parameter with the response.
 */
package com.samsung.android.game.gamehome.gos.util

import com.dorlerio.gameservice.IGameService
import com.samsung.android.game.gamehome.gos.define.PerformanceMode
import com.samsung.android.game.gamehome.log.logger.GLog

import org.json.JSONObject

fun IGameService.request(command: String, jsonObject: JSONObject?): String {
    // A null object is sent as an empty string, not as the text "null".
    return request(command, jsonObject?.toString() ?: "")
}

fun IGameService.request(command: String, jsonStr: String): String {
    val response = requestWithJson(command, jsonStr)
    GLog.d("param $jsonStr resp $response")
    return response
}

/**
 * Returns the raw response string without parsing it.
 */
fun IGameService.addLauncherCustomMode(): String =
    request(
        "add_custom_mode",
        JSONObject()
            .put("custom_mode_name", "com.samsung.android.game.gamehome")
            .put("custom_mode_desc", "GameLauncher")
            .put("using_custom_launcher_mode", true)
            .put("custom_launcher_mode", PerformanceMode.HIGH.value)
    )
