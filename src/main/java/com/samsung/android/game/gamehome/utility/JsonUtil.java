package com.samsung.android.game.gamehome.utility;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Object to JSON text and back, through Gson (the logs of the older screens, and the stored
 * discovery navigation history).
 */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
