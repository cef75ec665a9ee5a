/*
 * Wraps IGosService.request with the same logging helpers. addCustomMode builds a JSONObject that
 * names this app's package as a custom mode with its launcher mode set to PerformanceMode.HIGH. It
 * then sends the object through sendCommandJson and sendCommand.
 */
package com.samsung.android.game.gamehome.gos.util

import com.samsung.android.game.gamehome.gos.define.PerformanceMode
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gos.IGosService
import org.json.JSONObject

fun IGosService.sendCommand(command: String, jsonStr: String): String {
    val resp: String? = request(command, jsonStr)
    AppLogger2.log("param $jsonStr resp $resp")
    // If request returns null, the reply is logged as null and then !! throws
    // NullPointerException.
    return resp!!
}

fun IGosService.sendCommandJson(command: String, jsonObject: JSONObject?): String {
    // A null JSONObject goes to request as an empty string, not as null.
    val json = jsonObject?.toString() ?: ""
    return sendCommand(command, json)
}

fun IGosService.addCustomMode(): String {
    return sendCommandJson(
        "add_custom_mode",
        JSONObject()
            .put("custom_mode_name", "com.samsung.android.game.gamehome")
            .put("using_custom_launcher_mode", true)
            .put("custom_launcher_mode", PerformanceMode.HIGH.value)
    )
}
