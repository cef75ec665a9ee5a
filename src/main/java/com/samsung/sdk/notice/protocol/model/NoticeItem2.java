/*
 * Holds one notice item: its type, title, content, URL and expiry time. readFrom fills it from a
 * JSON object using the keys Type, Title, Content, CURL and ExpTime. Callers read the values
 * through the getters.
 */
package com.samsung.sdk.notice.protocol.model;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeItem2 extends ABSIO{
	
	/** 公告类型 */
	private int type;

	/** 公告标题 */
	private String title;

	/** 公告内容 */
	private String content;

	/** 公告的URL */
	private String cURL;
	
	/** 过期时间 */
	private long expiredTime;

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setcURL(String cURL) {
		this.cURL = cURL;
	}

	public void setExpiredTime(long expiredTime) {
		this.expiredTime = expiredTime;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getcURL() {
		return cURL;
	}

	public long getExpiredTime() {
		return expiredTime;
	}

	@Override
	public void readFrom(org.json.JSONObject jsonObj) throws JSONException {
		// A null object leaves every field at its previous value.
		if (jsonObj == null)
			return;
		
		// Missing keys give 0 for the numeric fields and an empty string for the text fields, so a
		// partial item still decodes without error.
		type = jsonObj.optInt("Type");
		title = jsonObj.optString("Title");
		content = jsonObj.optString("Content");
		cURL = jsonObj.optString("CURL");
		expiredTime = jsonObj.optLong("ExpTime");
		
	}

	@Override
	public JSONObject writeTo(JSONObject jsonObj) throws JSONException {
		return null;
	}
}
