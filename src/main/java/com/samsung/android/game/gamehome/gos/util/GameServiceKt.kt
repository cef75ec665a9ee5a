/*
 * Wraps IGameService.request for logging. sendCommandJson turns a JSONObject into text, and
 * sendCommand calls request, logs the parameter and the reply, then returns the reply.
 */
package com.samsung.android.game.gamehome.gos.util

import com.dorlerio.gameservice.IGameService
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import org.json.JSONObject

fun IGameService.sendCommand(command: String, jsonStr: String): String {
    val resp: String? = request(command, jsonStr)
    AppLogger2.log("param $jsonStr resp $resp")
    // If request returns null, the null is logged first and then !! throws NullPointerException.
    return resp!!
}

fun IGameService.sendCommandJson(command: String, jsonObject: JSONObject?): String {
    val json = jsonObject?.toString() ?: ""
    return sendCommand(command, json)
}
