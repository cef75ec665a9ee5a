/*
 * Holds one shared Gson instance and small helpers that run a caller's block on a non-empty JSON
 * string or parsed value, reporting success as a Boolean.
 */
package com.samsung.android.game.gamehome.utility.extension

import com.google.gson.Gson
import com.samsung.android.game.gamehome.log.logger.AppLogger2

val GSON: Gson by lazy { createGson() }

fun createGson() = Gson()

fun <T> parseJsonString(jsonString: String?, block: (String?) -> T): T? {
    // Null and empty strings both return null without calling block.
    if(jsonString.isNullOrEmpty()) {
        AppLogger2.w("$jsonString is null")
        return null
    }

    return block(jsonString)
}

@Suppress("UNCHECKED_CAST")
fun <T> String.fromJsonAs(clazz: Class<T>, doJsonWork: (T) -> Unit): Boolean =
    // parseJson (StringExt.kt) hands on a T?; the parsed value of valid JSON is not null.
    parseJson(this, clazz) {
        doJsonWork.invoke(it as T)
        true
    } ?: run {
        // Runs only when parseJson gives null, so doJsonWork was never called.
        AppLogger2.e("JSonType error")
        false
    }

@Suppress("UNCHECKED_CAST")
fun <T> String.fromJsonObject(doJsonWork: (T) -> Unit): Boolean =
    parseJsonObject(this) {
        doJsonWork.invoke(it as T)
        true
    } ?: run {
        AppLogger2.e("JsonType error")
        false
    }
