/*
 * Wraps an array of OpListSchema entries decoded from the "OpList" key of a JSON object, with a
 * setter that replaces the array.
 */
package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用操作组.
 */
public class OpGroupSchema extends ABSIO {

    private OpListSchema[] opListSchema;

    public OpListSchema[] getOpList() {
        return opListSchema;
    }

    public void setOpList(OpListSchema[] opListSchema) {
        this.opListSchema = opListSchema;
    }
    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        // A null object leaves any earlier array in place instead of clearing it.
        if (jsonObject == null) {
            return;
        }
        opListSchema = ABSIO.decodeSchemaArray(OpListSchema.class, "OpList", jsonObject);
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }
}
