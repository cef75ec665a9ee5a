/*
 * Builds the protocol request: the two factories fix whether it agrees or cancels, and writeBody
 * names the key after that choice.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Agrees to or cancels a user protocol for a user. */
public class ProtocolRequest extends Request {
    private final int uid;
    private final int code;
    private final boolean agree;

    /**
     * Private, so only createAgreeProtocol and createCancelProtocol can set the agree flag.
     */
    private ProtocolRequest(int uid, int code, boolean agree) {
        this.uid = uid;
        this.code = code;
        this.agree = agree;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject args = new JSONObject();
            args.put("UID", uid);
            // The action is the key name, not a value; for example, createCancelProtocol(7, 2)
            // gives Args {"UID":7,"Cancel":2}, and createAgreeProtocol(7, 2) gives
            // {"UID":7,"Agree":2}.
            args.put(agree ? "Agree" : "Cancel", code);
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static ProtocolRequest createAgreeProtocol(int uid, int agreeCode) {
        return new ProtocolRequest(uid, agreeCode, true);
    }

    public static ProtocolRequest createCancelProtocol(int uid, int cancelCode) {
        return new ProtocolRequest(uid, cancelCode, false);
    }

    public boolean isAgreeProtocol() {
        return agree;
    }

    /**
     * Always the opposite of isAgreeProtocol, because only the one flag is stored.
     */
    public boolean isCancelProtocol() {
        return !agree;
    }
}
