/*
 * Runs one message query through the shared HttpReqTask and, when it succeeds, stores the number
 * of returned messages on the cashier's ex schema. A change happens only for a decoded response
 * with RetCode 0, a message array and an existing ex schema; every other outcome, errors included,
 * is dropped without notice.
 */
package com.samsung.sdk.main;

import android.app.Activity;

import com.samsung.interfaces.bean.cashier.CashierPricing;
import com.samsung.interfaces.network.HttpReqTask;
import com.samsung.interfaces.network.protocol.request.MsgQueryReq;
import com.samsung.interfaces.network.protocol.response.MsgQueryRsp;
import com.samsung.interfaces.network.protocol.schemas.ExSchema;
import com.samsung.request.RequestCallback;

import org.json.JSONObject;

/**
 * Asks for the user's messages since a time, and marks the cashier's message entry as holding
 * new ones when there are any.
 */
class NotificationTask {

    private static final NotificationTask instance = new NotificationTask();

    static NotificationTask getInstance() {
        return instance;
    }

    void startQuery(Activity activity, long time) {
        HttpReqTask.getInstance().queryUserMsg(new MsgQueryReq(time), new RequestCallback() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute(JSONObject response) {
                MsgQueryRsp rsp = MsgQueryRsp.decodeJson(MsgQueryRsp.class, response);
                ExSchema ex = CashierPricing.getInstance().getEx_schema();
                // For example, three messages returned gives setNewMessage(3), and an empty array
                // gives 0.
                if (rsp != null && rsp.getmHeader().RetCode == 0 && rsp.getUserMsgSchema() != null && ex != null) {
                    ex.setNewMessage(rsp.getUserMsgSchema().length);
                }
            }

            @Override
            public void onError(JSONObject error) {
            }
        });
    }
}
