/*
 * Helpers for IGosService with the same two-step request path. A JSONObject is serialized (null
 * becomes an empty string) and then sent through requestWithJson, with a debug log.
 */
package com.samsung.android.game.gamehome.gos.util

import com.samsung.android.game.gamehome.gos.define.PerformanceMode
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gos.IGosService

import org.json.JSONObject

fun IGosService.request(command: String, jsonObject: JSONObject?): String {
    return request(command, jsonObject?.toString() ?: "")
}

fun IGosService.request(command: String, jsonStr: String): String {
    val response = requestWithJson(command, jsonStr)
    GLog.d("param $jsonStr resp $response")
    return response
}

/**
 * Adds a custom mode named after the launcher package at HIGH. Unlike the IGameService variant, it
 * sends no custom_mode_desc.
 */
fun IGosService.addLauncherCustomMode(): String =
    request(
        "add_custom_mode",
        JSONObject()
            .put("custom_mode_name", "com.samsung.android.game.gamehome")
            .put("using_custom_launcher_mode", true)
            .put("custom_launcher_mode", PerformanceMode.HIGH.value)
    )
