/*
 * A TypeToken subclass that keeps the ConcurrentHashMap<String, JSONObject> type available at
 * runtime for deserializing.
 */
package com.samsung.android.game.gamehome.gos.util;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class PackageDataMapType extends TypeToken<ConcurrentHashMap<String, JSONObject>> {
    public PackageDataMapType() {}
}
