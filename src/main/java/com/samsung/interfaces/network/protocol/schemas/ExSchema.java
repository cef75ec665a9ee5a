/*
 * Collects extra data from one JSON object: recharge-activity text, a label, an activity id, a
 * new-message count, and three nested parts (activity, notification and advertisement) decoded
 * through ABSIO.decodeSchema. setNewMessage can overwrite the message count, and getHasNewMessage
 * reports whether it is positive.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:拓展Schema.
 */
public class ExSchema extends ABSIO {

    private String rechrAct;

    private String label;

    private int actId;

    private NotifySchema notifySchema;

    private ActivitySchema activitySchema;

    private ADSchema adSchema;

    private int newMessage;

    public String getRechrAct() {
        return rechrAct;
    }

    public String getLabel() {
        return label;
    }

    public int getActId() {
        return actId;
    }

    /**
     * A missing "MC" key reads as 0, so the flag stays false until a positive count arrives; a
     * negative value also reads as false.
     */
    public boolean getHasNewMessage() {
        return newMessage > 0;
    }

    public void setNewMessage(int newMessage) {
        this.newMessage = newMessage;
    }

    public NotifySchema getNotifySchema() {
        return notifySchema;
    }

    public ActivitySchema getActivitySchema() {
        return activitySchema;
    }

    public ADSchema getAdSchema() {
        return adSchema;
    }

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        rechrAct = jsonObject.optString("RechrAct");
        label = jsonObject.optString("Label");
        actId = jsonObject.optInt("ActId");
        // optJSONObject returns null for an absent or non-object key, and that null is what
        // decodeSchema receives.
        activitySchema = ABSIO.decodeSchema(ActivitySchema.class, jsonObject.optJSONObject("Act"));
        notifySchema = ABSIO.decodeSchema(NotifySchema.class, jsonObject.optJSONObject("Notify"));
        newMessage = jsonObject.optInt("MC");
        adSchema = ABSIO.decodeSchema(ADSchema.class, jsonObject.optJSONObject("AD"));
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
