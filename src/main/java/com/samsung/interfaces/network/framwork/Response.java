package com.samsung.interfaces.network.framwork;

import org.json.JSONObject;

/**
 * A response of the payment protocol: its header (result code and message) and its body, which
 * each response reads itself in bodyReadFrom.
 */
public abstract class Response {

    private final ABSHeader mHeader = new ABSHeader();

    public abstract void bodyReadFrom(JSONObject json);

    public ABSHeader getmHeader() {
        return mHeader;
    }

    /** The response read from json; null when json is null or the type can't be built. */
    public static <T extends Response> T decodeJson(Class<T> type, JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            T response = type.getDeclaredConstructor().newInstance();
            response.getmHeader().readFrom(json);
            response.bodyReadFrom(json);
            return response;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
