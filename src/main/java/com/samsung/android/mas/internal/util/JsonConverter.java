package com.samsung.android.mas.internal.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

/**
 * A lightweight wrapper for Gson. This class should be used to convert Java objects into Json
 * representation.
 */
public class JsonConverter {

    private Gson gson = null;
    private GsonBuilder gsonBuilder = new GsonBuilder();

    /**
     * Json to Java object
     *
     * @param json Json string
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        // The Gson instance is built once, on first use, and is shared by fromJson and toJson.
        if (gson == null) {
            gson = gsonBuilder.create();
        }
        T obj = null;
        try {
            obj = gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Logger.logException("JSONConverter", e);
        }
        return obj;
    }

    /**
     * Java object to Json
     *
     * @param obj Java Object
     * @return Json String representation of given Object
     */
    public String toJson(Object obj) {
        if (gson == null) {
            gson = gsonBuilder.create();
        }
        return gson.toJson(obj);
    }

    /**
     * @param exclusionStrategy fields to ignore while creating json
     */
    public void setExclusionStrategy(ExclusionStrategy exclusionStrategy) {
        // Has no effect once fromJson or toJson has run, because the builder is never read again
        // after that.
        gsonBuilder.setExclusionStrategies(exclusionStrategy);
    }
}
