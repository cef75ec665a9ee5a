/*
 * Builds the recharge type query: Args starts from the terminal info and adds the amount, the
 * configuration version held and the calling app's package.
 */
package com.samsung.interfaces.network.protocol.request;

import android.content.Context;

import com.samsung.interfaces.network.protocol.schemas.TerminalInfoSchema;
import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the recharge tiers and the channels of an amount (0: the first query), with the client configuration version held. */
public class QueryRechargeTypeReq extends Request {
    private final long amount;
    private final long cfgVersion;
    private final Context context;

    public QueryRechargeTypeReq(long amount, long cfgVersion, Context context) {
        this.amount = amount;
        this.cfgVersion = cfgVersion;
        this.context = context;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // TerminalInfoSchema.writeTo returns the same object it fills, so the fields below
            // land beside TerminalInfo.
            JSONObject args = new TerminalInfoSchema().writeTo(new JSONObject());
            args.put("Amount", amount);
            args.put("CfgVersion", cfgVersion);
            // The context must not be null: the NullPointerException from getPackageName is not
            // caught by the JSONException handler.
            args.put("Package", context.getPackageName());
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
