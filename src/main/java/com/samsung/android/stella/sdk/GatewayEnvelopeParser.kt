/*
 * Turns a response body into a GatewayEnvelope, or null unless the body is a JSON object with a
 * code field. The message falls back to the debug text when the top-level message is blank, and
 * data is kept as JSON text.
 */
package com.samsung.android.stella.sdk

import org.json.JSONObject

internal object GatewayEnvelopeParser {
    fun parse(bodyText: String?): GatewayEnvelope? {
        val text = bodyText?.trim().orEmpty()
        // Bodies that are blank or not object-shaped give null before any parsing.
        if (text.isEmpty() || !text.startsWith("{")) return null
        return try {
            val json = JSONObject(text)
            if (!json.has("code")) return null
            val topMessage = json.optString("message", "")
            val serverMessage = when {
                topMessage.isNotBlank() -> topMessage
                else -> json.optString("debug", "")
            }
            GatewayEnvelope(
                code = json.getInt("code"),
                message = serverMessage,
                dataJson = extractDataJson(json),
                serverMessage = topMessage
            )
        } catch (_: Exception) {
            null
        }
    }

    private fun extractDataJson(json: JSONObject): String {
        val data = when {
            // Missing or JSON-null data becomes an empty object text, so dataJson is never null
            // here.
            !json.has("data") || json.isNull("data") -> return "{}"
            else -> json.get("data")
        }
        return when (data) {
            is JSONObject -> data.toString()
            else -> data.toString()
        }
    }
}
