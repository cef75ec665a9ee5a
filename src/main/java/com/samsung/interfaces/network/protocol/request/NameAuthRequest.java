/*
 * Builds the real-name authentication: the schema's RNA fields, the guide token and the needs
 * value all go into one Args object beside the header.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.network.protocol.schemas.RnaInfoSchema;
import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends a real-name authentication with the guide token and what the guide needs. */
public class NameAuthRequest extends Request {
    private final RnaInfoSchema rnaInfo;
    private final String guideToken;
    private final int authNeeds;

    public NameAuthRequest(RnaInfoSchema rnaInfo, String guideToken, int authNeeds) {
        this.rnaInfo = rnaInfo;
        this.guideToken = guideToken;
        this.authNeeds = authNeeds;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // RnaInfoSchema.writeTo puts its fields under an RNA key in this new object and
            // returns it, so Token and Needs sit beside RNA rather than inside it.
            JSONObject args = rnaInfo.writeTo(new JSONObject());
            args.put("Token", guideToken);
            args.put("Needs", authNeeds);
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
