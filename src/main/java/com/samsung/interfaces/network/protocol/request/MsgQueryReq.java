/*
 * Builds the message query: Args holds only the time the caller gives, beside the version and
 * session id that execute writes.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the user's messages since a time. */
public class MsgQueryReq extends Request {
    private final long time;

    public MsgQueryReq(long time) {
        this.time = time;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject args = new JSONObject();
            // The long is written as a JSON number exactly as passed, with no conversion.
            args.put("Time", time);
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
