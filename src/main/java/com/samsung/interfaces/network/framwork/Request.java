package com.samsung.interfaces.network.framwork;

import com.samsung.interfaces.bean.cashier.CashierPricing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request of the payment protocol: the header (SDK version and, unless the request says not,
 * the session id the cashier holds) with the request's own arguments, which writeBody puts
 * under argTag.
 */
public abstract class Request {

    protected final String argTag = "Args";

    protected boolean isNeedSessionID = true;

    protected abstract JSONObject writeBody(JSONObject json);

    /** The request's JSON text; null when the body can't be written. */
    public String execute() {
        JSONObject json = new JSONObject();
        try {
            json.put("Ver", ABSHeader.Version_SDK);
            if (isNeedSessionID) {
                json.put("SID", CashierPricing.getInstance().getSessionID());
            }
        } catch (JSONException e) {
            return null;
        }
        JSONObject body = writeBody(json);
        return body == null ? null : body.toString();
    }
}
