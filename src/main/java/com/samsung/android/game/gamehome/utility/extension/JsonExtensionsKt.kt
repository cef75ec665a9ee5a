package com.samsung.android.game.gamehome.utility.extension

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import org.json.JSONException
import org.json.JSONObject

/**
 * Built on first use and shared. The default lazy initialisation is synchronized.
 */
val GSON: Gson by lazy { createGson() }

fun createGson() = Gson()

fun <T, R> parseJson(jsonString: String?, clazz: Class<T>, block: (T) -> R): R? {
    // Null or empty input returns null without calling block.
    if(jsonString.isNullOrEmpty()) {
        AppLogger2.w("$jsonString is null")
        return null
    }

    return try{
        // Only JsonSyntaxException is caught. Other exceptions, including those thrown inside
        // block, propagate.
        block(GSON.fromJson(jsonString, clazz))
    }catch (e: JsonSyntaxException) {
        AppLogger2.w("$jsonString occurs JsonSyntaxException")
        null
    }
}

fun <T> parseJsonObject(jsonString: String?, block: (JSONObject) -> T): T? {
    if(jsonString.isNullOrEmpty()) {
        AppLogger2.w("$jsonString is null")
        return null
    }

    return try{
        // Exceptions thrown inside block propagate unless they are one of the two caught types.
        block(JSONObject(jsonString))
    }catch (e: JsonSyntaxException) {
        AppLogger2.w("$jsonString occurs JsonSyntaxException")
        null
    }catch (e: JSONException) {
        AppLogger2.w("$jsonString occurs JSONException")
        null
    }
}

fun <T> parseJsonString(jsonString: String?, block: (String?) -> T): T? {
    if(jsonString.isNullOrEmpty()) {
        AppLogger2.w("$jsonString is null")
        return null
    }

    return block(jsonString)
}

fun <T> String.fromJsonAs(clazz: Class<T>, doJsonWork: (T) -> Unit): Boolean =
    parseJson(this, clazz) {
        doJsonWork.invoke(it)
        true
    } ?: run {
        AppLogger2.e("JSonType error")
        false
    }

@Suppress("UNCHECKED_CAST")
fun <T> String.fromJsonObject(doJsonWork: (T) -> Unit): Boolean =
    parseJsonObject(this) {
        // The cast is unchecked. A T that is not JSONObject or a supertype fails only where
        // doJsonWork uses the value.
        doJsonWork.invoke(it as T)
        true
    } ?: run {
        AppLogger2.e("JsonType error")
        false
    }
