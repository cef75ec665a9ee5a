/*
 * Parses a message query response. It decodes the Msgs array of Data into UserMsgSchema objects
 * and reads the Query number that isQuery tests.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.schemas.UserMsgSchema;
import com.samsung.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgQueryRsp extends Response {

	private final String TAG = MsgQueryRsp.class.getSimpleName();
	private UserMsgSchema[] userMsgs;
	/**
	 * Defaults to 1, so isQuery gives true when the response has no Query key or no Data at all.
	 */
	private int query = 1;

	@Override
	public void bodyReadFrom(JSONObject json) {
		if (json != null) {
			Logger.log(TAG, "json :" + json.toString());
			JSONObject data = json.optJSONObject("Data");
			if(data == null){
				return;
			}
			try {
				if (data.has("Msgs")) {
					userMsgs = ABSIO.decodeSchemaArray(UserMsgSchema.class, "Msgs", data);
				}
				if (data.has("Query")) {
					query = data.getInt("Query");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public UserMsgSchema[] getUserMsgSchema(){
		return userMsgs;
	};

	public boolean isQuery() {
		// Only exactly 1 counts: 0, 2 or any other value gives false.
		return query == 1;
	}
}
