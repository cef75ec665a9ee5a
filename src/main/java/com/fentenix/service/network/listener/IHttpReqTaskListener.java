/*
 * Callback base for PostRequest: success and error arrive as JSON objects, and an array variant
 * and a pre-execute hook are also declared.
 */
package com.fentenix.service.network.listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class IHttpReqTaskListener {
	public abstract void onPostExeute(JSONObject jsonObject) throws JSONException;
	public abstract void onPostExeute(JSONArray jsonArray);
	public abstract void onPreExecute();
	public abstract void onError(JSONObject jsonObject);
}
