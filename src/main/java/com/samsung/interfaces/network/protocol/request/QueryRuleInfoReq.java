/*
 * Builds the rule query for a cash coupon activity: Args carries the rule id and the activity
 * number.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the rule of a cash coupon activity. */
public class QueryRuleInfoReq extends Request {
    private final long ruleId;
    private final int activity;

    public QueryRuleInfoReq(long ruleId, int activity) {
        this.ruleId = ruleId;
        this.activity = activity;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject args = new JSONObject();
            args.put("RuleId", ruleId);
            // The activity number is sent under the short key Act.
            args.put("Act", activity);
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
