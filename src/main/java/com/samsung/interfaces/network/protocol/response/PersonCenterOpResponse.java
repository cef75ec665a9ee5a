/*
 * Reads the personal centre answer: bodyReadFrom decodes the Ops array inside Data, and getOps
 * returns it.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.schemas.OpGroupSchema;

import org.json.JSONObject;

/** The groups of operations the personal centre lists. */
public class PersonCenterOpResponse extends Response {
    private OpGroupSchema[] ops;

    @Override
    public void bodyReadFrom(JSONObject json) {
        // A missing Data object or Ops key leaves ops null, not empty.
        ops = ABSIO.decodeSchemaArray(OpGroupSchema.class, "Ops", json.optJSONObject("Data"));
    }

    public OpGroupSchema[] getOps() {
        return ops;
    }
}
