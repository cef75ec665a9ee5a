/*
 * Parses the session-start response. bodyReadFrom pulls each named section out of the Data object
 * and decodes it through ABSIO into a schema object or a schema array, and the getters return
 * these as stored. Single sections are fetched with optJSONObject and passed to decodeSchema.
 * Lists are passed by key name, together with Data, to decodeSchemaArray. When the body or Data is
 * missing nothing is decoded and all fields stay null.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.schemas.AccountSchema;
import com.samsung.interfaces.network.protocol.schemas.AuthSchema;
import com.samsung.interfaces.network.protocol.schemas.ClientCfgSchema;
import com.samsung.interfaces.network.protocol.schemas.ExSchema;
import com.samsung.interfaces.network.protocol.schemas.GuideSchema;
import com.samsung.interfaces.network.protocol.schemas.MarketPaytypeSchema;
import com.samsung.interfaces.network.protocol.schemas.NotifySchema;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.interfaces.network.protocol.schemas.TransSchema;
import com.samsung.interfaces.network.protocol.schemas.UserSchema;

import org.json.JSONObject;

public class BegSessionResponse extends Response {
	private TransSchema trans;
    private ClientCfgSchema clientCfg;
    private PayTypesSchema[] payTypes;
    private AuthSchema auth;
    private UserSchema user;
    private AccountSchema account;
    private GuideSchema[] guides;
    /**
     * Filled from the GUIex array and kept apart from guides, which comes from GUI.
     */
    private GuideSchema[] guidesEx;
    private NotifySchema notify;
    private ExSchema ex;
    private MarketPaytypeSchema[] marketPayTypes;
	@Override
	public void bodyReadFrom(JSONObject json) {
		if(json == null)
			return;
		// optJSONObject gives null both when Data is absent and when it is not an object, so this
		// one check covers both cases.
		JSONObject data = json.optJSONObject("Data");
		if(data == null)
			return;
        // Each single section is looked up with optJSONObject, so an absent key hands null to
        // decodeSchema instead of throwing here.
        trans = ABSIO.decodeSchema(TransSchema.class, data.optJSONObject("Trans"));
        clientCfg = ABSIO.decodeSchema(ClientCfgSchema.class, data.optJSONObject("ClientCfg"));
        // Arrays are passed as a key name plus the whole data object, so the key lookup happens
        // inside decodeSchemaArray.
        payTypes = ABSIO.decodeSchemaArray(PayTypesSchema.class, "PayTypes", data);
        auth = ABSIO.decodeSchema(AuthSchema.class, data.optJSONObject("Auth"));
        user = ABSIO.decodeSchema(UserSchema.class, data.optJSONObject("User"));
        account = ABSIO.decodeSchema(AccountSchema.class, data.optJSONObject("Account"));
        // GUI and GUIex both decode into GuideSchema, but they land in separate fields with
        // separate getters.
        guides = ABSIO.decodeSchemaArray(GuideSchema.class, "GUI", data);
        guidesEx = ABSIO.decodeSchemaArray(GuideSchema.class, "GUIex", data);
        notify = ABSIO.decodeSchema(NotifySchema.class, data.optJSONObject("Notify"));
        ex = ABSIO.decodeSchema(ExSchema.class, data.optJSONObject("Ex"));
        // Market pay types come from the MPayTypes key, separate from the PayTypes array read
        // above.
        marketPayTypes = ABSIO.decodeSchemaArray(MarketPaytypeSchema.class, "MPayTypes", data);
	}

    public AccountSchema getAccountSchema() {
        return account;
    }

    public AuthSchema getAuthSchema() {
        return auth;
    }

    public ClientCfgSchema getClientCfg() {
        return clientCfg;
    }

    public ExSchema getEx() {
        return ex;
    }

    public GuideSchema[] getGuideSchema() {
        return guides;
    }

    public GuideSchema[] getGuideSchemaEx() {
        return guidesEx;
    }

    public MarketPaytypeSchema[] getMarketPaytypeSchema() {
        return marketPayTypes;
    }

    public NotifySchema getNotifySchema() {
        return notify;
    }

    public PayTypesSchema[] getPayTypesSchema() {
        return payTypes;
    }

    public TransSchema getTransSchema() {
        return trans;
    }

    public UserSchema getUserSchema() {
        return user;
    }


}
