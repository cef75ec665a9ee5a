package com.samsung.android.stella.sdk

import org.json.JSONArray
import org.json.JSONObject

/** The messages of the payload checks; StellaEventLogger counts a drop under each as its own reason. */
internal val VALIDATION_REASONS = setOf(ServerLogPayload.INVALID_TYPE, ServerLogPayload.INVALID_KEY, ServerLogPayload.INVALID_VALUE)

/** Builds and checks the JSON payload of one log event. */
internal object ServerLogPayload {
    const val INVALID_TYPE = "invalidType"
    const val INVALID_KEY = "invalidKey"
    const val INVALID_VALUE = "invalidValue"

    /** A payload object from plain fields: strings, booleans, finite numbers, null, maps and lists of those. */
    fun toJson(fields: Map<String, Any?>): JSONObject {
        val json = JSONObject()
        for ((key, value) in fields) {
            require(key.isNotBlank()) { INVALID_KEY }
            json.put(key, wrap(value))
        }
        return json
    }

    /** The payload as detached text, after checking the event type and every value of [args]. */
    fun snapshot(type: String, args: JSONObject): String {
        require(type.isNotBlank()) { INVALID_TYPE }
        for (key in args.keys()) {
            require(key.isNotBlank()) { INVALID_KEY }
            wrap(args.opt(key))
        }
        return args.toString()
    }

    private fun wrap(value: Any?): Any = when (value) {
        null, JSONObject.NULL -> JSONObject.NULL
        is String, is Boolean, is Int, is Long -> value
        is Number -> value.toDouble().also { require(it.isFinite()) { INVALID_VALUE } }
        is JSONObject -> JSONObject().also { copy -> value.keys().forEach { copy.put(it, wrap(value.opt(it))) } }
        is JSONArray -> JSONArray().also { copy -> for (i in 0 until value.length()) copy.put(wrap(value.opt(i))) }
        is Map<*, *> -> toJson(value.entries.associate { (it.key as? String ?: throw IllegalArgumentException(INVALID_KEY)) to it.value })
        is Iterable<*> -> JSONArray().also { copy -> value.forEach { copy.put(wrap(it)) } }
        else -> throw IllegalArgumentException(INVALID_VALUE)
    }
}
