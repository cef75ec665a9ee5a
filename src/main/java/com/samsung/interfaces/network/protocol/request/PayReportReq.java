/*
 * Builds the payment report: the order bean's report object, with the report text added, becomes
 * Args.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports how a payment ended (the given report, or "exit") with the order's details. */
public class PayReportReq extends Request {
    private final String report;
    private final OrderBean orderBean;

    public PayReportReq(String report, OrderBean orderBean) {
        this.report = report;
        this.orderBean = orderBean;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // Report is put into the object the bean builds, so the bean's order fields and the
            // report travel together in one Args object.
            JSONObject args = orderBean.buildReportJson();
            args.put("Report", report);
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
