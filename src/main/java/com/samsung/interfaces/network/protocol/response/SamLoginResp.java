/*
 * Parses a login response. The Auth, User, Account and RNA sections of Data are decoded through
 * ABSIO into schemas, and the GUIex and GUI arrays into GuideSchema arrays. Time and Query are
 * read as plain numbers. The getters return these as stored, and isQuery turns the Query number
 * into a boolean.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.schemas.AccountSchema;
import com.samsung.interfaces.network.protocol.schemas.AuthSchema;
import com.samsung.interfaces.network.protocol.schemas.GuideSchema;
import com.samsung.interfaces.network.protocol.schemas.RNAStatusSchema;
import com.samsung.interfaces.network.protocol.schemas.UserSchema;
import com.samsung.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SamLoginResp extends Response {
	private final String TAG = SamLoginResp.class.getSimpleName();
    private AuthSchema auth;
    private UserSchema user;
    private AccountSchema account;
    private GuideSchema[] guides;
    /**
     * Filled from the GUIex key, separate from guides, which comes from GUI.
     */
    private GuideSchema[] guidesEx;
    private RNAStatusSchema rnaStatus;

    // 用于判断是否有消息：1(有新消息);0(没有新消息)
 	private long time;
 	private int query;

	@Override
	public void bodyReadFrom(JSONObject json) {
		if(json == null)
			return;
		if(!json.has("Data"))
			return;
		try {
			// getJSONObject throws if Data is present but not an object. The catch then leaves
			// every field at its default, including query 0.
			JSONObject data = json.getJSONObject("Data");
			if(data == null){
				return;
			}
			Logger.log(TAG, "body received");
			auth = ABSIO.decodeSchema(AuthSchema.class, data.optJSONObject("Auth"));
			user = ABSIO.decodeSchema(UserSchema.class, data.optJSONObject("User"));
			account = ABSIO.decodeSchema(AccountSchema.class, data.optJSONObject("Account"));
            guidesEx = ABSIO.decodeSchemaArray(GuideSchema.class, "GUIex", data);
            guides = ABSIO.decodeSchemaArray(GuideSchema.class, "GUI", data);
            rnaStatus = ABSIO.decodeSchema(RNAStatusSchema.class, data.optJSONObject("RNA"));
			// The explicit 0 fallbacks mean a missing Time or Query reads as 0, so isQuery gives
			// false.
			time = data.optLong("Time", 0);
			query = data.optInt("Query", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}


	public AccountSchema getAccountSchema() {
		return account;
	}
	public AuthSchema getAuthSchema() {
		return auth;
	}

    public GuideSchema[] getGuideSchema() {
        return guides;
    }

    public GuideSchema[] getGuideSchemaEx() {
        return guidesEx;
    }

    public RNAStatusSchema getRnaStatusSchema() {
        return rnaStatus;
    }

    public UserSchema getUserInfo() {
		return user;
	}
	// 是否需要更新消息
	 public boolean isQuery(){
		 // Only Query 1 counts. Unlike ProtocolResponse.isQuery, Time is not checked here, so
		 // Query 1 with Time 0 still gives true.
		 return 1 == query;
	 }
	 public long getTime() {
		return time;
	}
}
