/*
 * Volley request that sends a caller-set string body and reports results to an
 * IHttpReqTaskListener as small JSON objects. The body is the string stored by setData, returned
 * by build and encoded in PROTOCOL_CHARSET, while the response bytes are decoded with the charset
 * named in the response headers. Success yields JSON with retcode 0 and the text under "response";
 * a network error yields retcode -1 with a fixed errmsg. The checkIp, domainHost and redirectHost
 * fields are only stored here for callers to read back.
 */
package com.fentenix.service.network;

import android.text.TextUtils;

import com.fentenix.service.network.listener.IHttpReqTaskListener;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class PostRequest extends Request<String> {

	private IHttpReqTaskListener listener;
	protected String PROTOCOL_CHARSET = "utf-8";
	/**
	 * Only printed by toString; nothing in this class writes to it.
	 */
	protected JSONObject json = new JSONObject();
	private String data;
	private String checkIp;
	private String domainHost;
	private String redirectHost;

	@Override
	public String toString() {
		return "PostRequest{" +
				"json=" + json +
				'}';
	}

	/**
	 * The error listener is built before this.listener is assigned, so it captures the constructor
	 * parameter rather than the field.
	 */
	public PostRequest(int method, String url,
					   IHttpReqTaskListener listener) {
		super(method, url, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if(listener != null){
					JSONObject object = new JSONObject();
					try {
						object.put("errmsg", "halocash_no_internet");
						object.put("retcode", -1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					listener.onError(object);
				}
			}
		});
		this.listener = listener;
	}

	/**
	 * The legacy getPostBody pair delegates to getBody and getBodyContentType so both Volley entry
	 * points send the same bytes and content type.
	 */
	@Override
	public byte[] getPostBody() {
		return getBody();
	}

	@Override
	public String getPostBodyContentType() {
		return getBodyContentType();
	}

	@Override
	public byte[] getBody() {
		String bodyStr = "";
		try {
			// Subclasses can override build to assemble the body; here it returns the string given
			// to setData.
			bodyStr = build();
			return bodyStr.getBytes(PROTOCOL_CHARSET);
		} catch (UnsupportedEncodingException ex) {
			VolleyLog.wtf(
					"Unsupported Encoding while trying to get the bytes of %s using %s",
					bodyStr, PROTOCOL_CHARSET);
			// Returning null sends the request without a body.
			return null;
		} catch (JSONException e) {
			VolleyLog.wtf(
					"Unsupported Encoding while trying to get the bytes of %s using %s",
					bodyStr, PROTOCOL_CHARSET);
			return null;
		}
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; charset=UTF-8";
	}

	/**
	 * Declared to throw JSONException so an override can build the body from json; this version
	 * just returns data.
	 */
	public String build() throws JSONException {
		return data;
	}

	@Override
	protected Response<String> parseNetworkResponse(
			NetworkResponse networkResponse) {
		try {
			// parseCharset falls back to Volley's default charset when the headers name none.
			String parsed = new String(networkResponse.data,
					HttpHeaderParser.parseCharset(networkResponse.headers));
			return Response.success(parsed,
					HttpHeaderParser.parseCacheHeaders(networkResponse));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		super.deliverError(error);
	}

	@Override
	protected void deliverResponse(String response) {
		JSONObject object;
		try {
			object = new JSONObject();
			// retcode 0 marks success for listeners, as opposed to the -1 set by the error
			// listener.
			object.put("retcode", 0);
			// An empty or null body leaves out the "response" key, so listeners must check
			// has("response") before reading it.
			if (!TextUtils.isEmpty(response)) {
				object.put("response", response);
			}
			if(listener != null){
				listener.onPostExeute(object);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getCheckIp() {
		return checkIp;
	}

	public void setCheckIp(String checkIp) {
		this.checkIp = checkIp;
	}

	public String getDomainHost() {
		return domainHost;
	}

	public void setDomainHost(String domainHost) {
		this.domainHost = domainHost;
	}

	public String getRedirectHost() {
		return redirectHost;
	}

	public void setRedirectHost(String redirectHost) {
		this.redirectHost = redirectHost;
	}
}
