/*
 * Reads a generic operation result from Data: OptResult, OptMsg, Query and Time. optInt and
 * optLong give 0 for absent keys.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.Response;

import org.json.JSONObject;

public class ProtocolResponse extends Response {
	private int optResult;
	private String optMsg;
	private int query;
	private long time;
	@Override
	public void bodyReadFrom(JSONObject json) {
		if(json == null)
			return;
		if(!json.has("Data"))
			return;
		JSONObject data = json.optJSONObject("Data");
		if(data == null)
			return;
		optResult = data.optInt("OptResult");
		optMsg = data.optString("OptMsg");
		query = data.optInt("Query");
		time = data.optLong("Time");
	}
	public int getOptResult() {
		return optResult;
	}
	public String getOptMsg() {
		return optMsg;
	}
	public boolean isQuery() {
		// Needs both Query equal to 1 and a positive Time. For example, Query 1 with Time 0 gives
		// false.
		return query == 1 && time > 0;
	}
	public long getTime() {
		return time;
	}
	public boolean isSuccess() {
		// Only OptResult 1 means success, so a missing OptResult, read as 0, counts as failure.
		return 1 == optResult;
	}

}
