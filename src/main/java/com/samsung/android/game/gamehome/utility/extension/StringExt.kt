/*
 * Turns strings that may be null, empty or malformed into decoded or parsed values, logging each
 * failure and returning a fallback instead of throwing. Typed parsing uses one lazily built Gson
 * shared across the file, and doIfJson and doIfJsonObject wrap parseJson and parseJsonObject,
 * turning their null result into false.
 */
package com.samsung.android.game.gamehome.utility.extension

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.game.gamehome.log.logger.AppLogger
import java.net.URLDecoder
import org.json.JSONException
import org.json.JSONObject

private val gsonLazy by lazy { Gson() }

fun getGson(): Gson = gsonLazy

fun String?.urlDecode(): String {
    return try {
        // A null receiver or a bad escape makes decode throw; the catch then returns the receiver
        // unchanged, or an empty string for null.
        URLDecoder.decode(this, Charsets.UTF_8.name())
    } catch (e: Throwable) {
        AppLogger.error("convert error $e")
        this ?: ""
    }
}

fun <T> String.doIfJson(clazz: Class<T>, doJsonWork: (T?) -> Unit): Boolean {
    // The block always answers true, so a non-null result means it ran; empty or unparsable text
    // yields null and so false.
    return parseJson(this, clazz) {
        doJsonWork(it)
        true
    } ?: run {
        AppLogger.error("JSonType error")
        false
    }
}

fun String.doIfJsonObject(doJsonWork: (JSONObject) -> Unit): Boolean {
    return parseJsonObject(this) {
        doJsonWork(it)
        true
    } ?: run {
        AppLogger.error("JsonType error")
        false
    }
}

fun <T, R> parseJson(data: String?, clazz: Class<T>, block: (T?) -> R?): R? {
    if (!data.isNullOrEmpty()) {
        return try {
            // Only Gson syntax errors are caught here; any other exception, including one thrown
            // by block, reaches the caller.
            block(getGson().fromJson(data, clazz))
        } catch (e: JsonSyntaxException) {
            AppLogger.debug("$data occurs JsonSyntaxException")
            null
        }
    }
    AppLogger.debug("$data is null")
    return null
}

fun <R> parseJsonObject(data: String?, block: (JSONObject) -> R?): R? {
    if (!data.isNullOrEmpty()) {
        return try {
            // Text that is not a JSON object, such as "[1]", makes this constructor throw
            // JSONException, giving null.
            block(JSONObject(data))
        } catch (e: JsonSyntaxException) {
            AppLogger.debug("$data occurs JsonSyntaxException")
            null
        } catch (e: JSONException) {
            AppLogger.debug("$data occurs JsonSyntaxException")
            null
        }
    }
    AppLogger.debug("$data is null")
    return null
}

/** Runs [block] on this text parsed as a JSON object; null when it is empty or not a JSON object. */
fun <R> String.runIfJson(block: (JSONObject) -> R?): R? = parseJsonObject(this, block)

fun <R> String?.runWithString(block: String.() -> R?): R? {
    if (!this.isNullOrEmpty()) {
        return block(this)
    }
    AppLogger.debug("$this is null")
    return null
}
