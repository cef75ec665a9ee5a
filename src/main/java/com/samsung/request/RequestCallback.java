package com.samsung.request;

import org.json.JSONObject;

/** Hears a payment or notice request: before it is sent, its response, or its error. */
public interface RequestCallback {

    void onPreExecute();

    void onPostExecute(JSONObject response);

    void onError(JSONObject error);

    /** Closes the loading dialog a callback showed for its request. */
    default void dismissPD() {
    }
}
