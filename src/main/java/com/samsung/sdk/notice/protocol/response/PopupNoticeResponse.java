/*
 * Decodes the popup notice response: a title, a notice URL and an array of notice items.
 * ProtocolData.parseFrom reads the common header first and then calls parseBody. parseBody reads
 * the data object and decodes its Notices array into NoticeItem2 through ABSIO.decodeSchemaArray.
 * Callers read the results through the getters.
 */
package com.samsung.sdk.notice.protocol.response;

import com.samsung.sdk.notice.protocol.model.NoticeItem2;
import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.sdk.notice.protocol.base.ProtocolData;

import org.json.JSONObject;

public class PopupNoticeResponse extends ProtocolData {
	
	private String title;
	
	private String noticeUrl;
	
	private NoticeItem2[] notices;
	
	
	@Override
	public void parseBody(JSONObject jsonObj) {
		
		if (jsonObj == null)
			return;
		
		// If the data object is missing, the method returns early and all three fields stay null.
		JSONObject dataObj = jsonObj.optJSONObject(dataKey);
		
		if (dataObj == null)
			return;
		
		title = dataObj.optString("Title");
		noticeUrl = dataObj.optString("NUrl");
		
		// Each element of Notices is decoded as a NoticeItem2 through its readFrom.
		notices = ABSIO.decodeSchemaArray(NoticeItem2.class, "Notices", dataObj);
		
	}

	
	public String getTitle() {
		return title;
	}

	
	public String getNoticeUrl() {
		return noticeUrl;
	}

	
	/**
	 * Returns null when the response had no data object.
	 */
	public NoticeItem2[] getNotices() {
		return notices;
	}
	
}
