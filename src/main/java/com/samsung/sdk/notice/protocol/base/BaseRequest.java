package com.samsung.sdk.notice.protocol.base;

import org.json.JSONException;
import org.json.JSONObject;

/** A notice request: the common header with the request's own body. */
public abstract class BaseRequest extends ProtocolData {

    protected abstract JSONObject buildBody(JSONObject jsonObj);

    /** The request's JSON; null when it can't be written. */
    public JSONObject toJson() {
        try {
            return buildBody(commonParams.writeTo(new JSONObject()));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void parseBody(JSONObject jsonObj) {
    }
}
