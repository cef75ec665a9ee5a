package com.samsung.android.mas.utils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Excluder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Once the first toJson or fromJson call sets the gson field, this class never rebuilds it, so
 * factories must be registered before the first conversion.
 */
public class JsonConverter {

    private com.google.gson.e_2 gson = null;
    private com.google.gson.f_2 gsonBuilder = new com.google.gson.f_2();


    public JsonConverter() {
    }

    public void registerFactories(List<com.google.gson.a_2> factories) {
        com.google.gson.a_2[] strategies = factories.toArray(new com.google.gson.a_2[0]);
        com.google.gson.f_2 builder = this.gsonBuilder;
        Objects.requireNonNull(strategies);
        // Each strategy is added to a copy of the builder's excluder for both directions
        for (com.google.gson.a_2 strategy : strategies) {
            Excluder current = builder.a;
            Excluder excluder = current.clone();
            ArrayList serializationStrategies = new ArrayList<>(current.a);
            excluder.a = serializationStrategies;
            serializationStrategies.add(strategy);
            ArrayList deserializationStrategies = new ArrayList<>(current.b);
            excluder.b = deserializationStrategies;
            deserializationStrategies.add(strategy);
            builder.a = excluder;
        }
    }

    public String toJson(Object object) {
        if (this.gson == null) {
            this.gson = gsonBuilder.a();
        }

        return this.gson.j(object);
    }

    /**
     * Logs a JsonSyntaxException and returns null. Other exceptions reach the caller.
     */
    public <T> T fromJson(String json, Class<T> clas) {
        T j = null;
        if (this.gson == null) {
            this.gson = this.gsonBuilder.a();
        }

        try {
            j = (T) this.gson.d(clas, json);
        } catch (JsonSyntaxException ex) {
            MasLogger.logError("JSONConverter", ex.getMessage());
        }

        return j;
    }

    /**
     * Same null-on-syntax-error rule as the Class overload, for generic types.
     */
    public <T> T fromJson(String json, Type classOfT) {
        T j = null;
        if (this.gson == null) {
            this.gson = this.gsonBuilder.a();
        }
        try {
            j = (T) this.gson.e(json, classOfT);
        } catch (JsonSyntaxException ex) {
            MasLogger.logError("JSONConverter", ex.getMessage());
        }

        return j;
    }
}
