/*
 * Wraps a Gson instance that is built lazily from a GsonBuilder. Exclusion strategies must be
 * registered before the first toJson or fromJson call, because that call creates and caches the
 * Gson and later builder changes no longer reach it. Malformed JSON is logged and yields null
 * instead of an exception.
 */
package com.samsung.android.mas.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

public class JsonConverter {

    private Gson gson = null;
    private GsonBuilder gsonBuilder = new GsonBuilder();


    public JsonConverter() {
    }

    public void registerFactories(List<ExclusionStrategy> factories) {
        // Each strategy applies to both serialization and deserialization
        gsonBuilder.setExclusionStrategies(factories.toArray(new ExclusionStrategy[0]));
    }

    public String toJson(Object object) {
        if (this.gson == null) {
            this.gson = gsonBuilder.create();
        }

        return this.gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> clas) {
        T j = null;
        if (this.gson == null) {
            this.gson = this.gsonBuilder.create();
        }

        try {
            j = (T) this.gson.fromJson(json, clas);
        } catch (JsonSyntaxException ex) {
            MasLogger.logError("JSONConverter", ex.getMessage());
        }

        return j;
    }

    /**
     * Takes a full Type so that generic targets such as a parameterized List can be parsed, which
     * a Class argument cannot express.
     */
    public <T> T fromJson(String json, Type classOfT) {
        T j = null;
        if (this.gson == null) {
            this.gson = this.gsonBuilder.create();
        }
        try {
            j = (T) this.gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException ex) {
            MasLogger.logError("JSONConverter", ex.getMessage());
        }

        return j;
    }
}
