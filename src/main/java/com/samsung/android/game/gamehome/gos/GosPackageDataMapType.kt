/*
 * Gives Gson the generic type of a concurrent String-to-JSONObject map, which erasure would
 * otherwise hide.
 */
package com.samsung.android.game.gamehome.gos

import com.google.gson.reflect.TypeToken

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

class GosPackageDataMapType : TypeToken<ConcurrentHashMap<String, JSONObject>>()
