package com.samsung.interfaces.network.framwork;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;

/**
 * A piece of the payment protocol's JSON: each schema reads itself from its object (readFrom) and
 * writes itself into one (writeTo). The decoders build schemas from a response's objects.
 */
public abstract class ABSIO {

    public abstract void readFrom(JSONObject jsonObject) throws JSONException;

    public abstract JSONObject writeTo(JSONObject jsonObject) throws JSONException;

    /** The schema read from json; null when json is null or the schema can't be read from it. */
    public static <T extends ABSIO> T decodeSchema(Class<T> type, JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            T schema = type.getDeclaredConstructor().newInstance();
            schema.readFrom(json);
            return schema;
        } catch (JSONException | ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * The schemas of the array under key in data, in order (an entry that is no object or can't be
     * read is left null); null when data is null or holds no array under key.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ABSIO> T[] decodeSchemaArray(Class<T> type, String key, JSONObject data) {
        JSONArray array = data == null ? null : data.optJSONArray(key);
        if (array == null) {
            return null;
        }
        T[] schemas = (T[]) Array.newInstance(type, array.length());
        for (int i = 0; i < array.length(); i++) {
            schemas[i] = decodeSchema(type, array.optJSONObject(i));
        }
        return schemas;
    }
}
