package com.samsung.android.stella.sdk

import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds and checks the JSON payload of one log event. A rejected payload throws
 * IllegalArgumentException whose message is one of StellaEventLoggerKt.VALIDATION_REASONS.
 */
internal object ServerLogPayload {
    private const val MAX_TYPE_LENGTH = 64
    private const val MAX_DEPTH = 5
    private const val MAX_ARRAY_SIZE = 50
    private const val MAX_PAYLOAD_BYTES = 8 * 1024

    /** A payload object from plain fields: strings, booleans, finite numbers, null, maps and lists of those. */
    fun toJson(fields: Map<String, Any?>): JSONObject = wrap(fields, 1) as JSONObject

    /** The payload as detached text, after checking the event type and every value of [args]. */
    fun snapshot(type: String, args: JSONObject): String {
        require(type.isNotBlank() && type.length <= MAX_TYPE_LENGTH && type.none { it.isWhitespace() }) { "invalidType" }
        val text = wrap(args, 1).toString()
        require(text.toByteArray(Charsets.UTF_8).size <= MAX_PAYLOAD_BYTES) { "payloadTooLarge" }
        return text
    }

    private fun wrap(value: Any?, depth: Int): Any = when (value) {
        null, JSONObject.NULL -> JSONObject.NULL
        is String -> value.also { checkText(it) }
        is Boolean, is Int, is Long -> value
        is Number -> value.toDouble().also { require(it.isFinite()) { "invalidPayload" } }
        is JSONObject -> wrapObject(value.keys().asSequence().map { it to value.opt(it) }, depth)
        is Map<*, *> -> wrapObject(value.entries.asSequence().map { (it.key as? String ?: throw IllegalArgumentException("invalidPayload")) to it.value }, depth)
        is JSONArray -> wrapArray((0 until value.length()).map { value.opt(it) }, depth)
        is Iterable<*> -> wrapArray(value.toList(), depth)
        else -> throw IllegalArgumentException("invalidPayload")
    }

    private fun wrapObject(entries: Sequence<Pair<String, Any?>>, depth: Int): JSONObject {
        require(depth <= MAX_DEPTH) { "jsonTooDeep" }
        val copy = JSONObject()
        for ((key, item) in entries) {
            require(key.isNotBlank()) { "invalidPayload" }
            checkText(key)
            copy.put(key, wrap(item, depth + 1))
        }
        return copy
    }

    private fun wrapArray(items: List<Any?>, depth: Int): JSONArray {
        require(depth <= MAX_DEPTH) { "jsonTooDeep" }
        require(items.size <= MAX_ARRAY_SIZE) { "arrayTooLarge" }
        return JSONArray().also { copy -> items.forEach { copy.put(wrap(it, depth + 1)) } }
    }

    private fun checkText(text: String) {
        require('\n' !in text && '\r' !in text) { "payloadContainsNewline" }
    }
}
