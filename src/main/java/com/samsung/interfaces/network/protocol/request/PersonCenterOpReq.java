/*
 * Builds the personal centre query, which has no arguments of its own beyond the header.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the operations the personal centre lists. */
public class PersonCenterOpReq extends Request {

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // An empty Args object is still sent, so the body keeps the same shape as every other
            // request.
            json.put(argTag, new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
