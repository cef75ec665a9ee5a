/*
 * Parses a recharge list response. The ClientCfg, User, Account and Ex sections and the RechrTypes
 * and Selects arrays are decoded out of Data into schema objects, and PayTypes is kept as a raw
 * string. A null body or missing Data leaves every field null.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.schemas.AccountSchema;
import com.samsung.interfaces.network.protocol.schemas.ClientCfgSchema;
import com.samsung.interfaces.network.protocol.schemas.ExSchema;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;
import com.samsung.interfaces.network.protocol.schemas.RechrSchema;
import com.samsung.interfaces.network.protocol.schemas.UserSchema;

import org.json.JSONObject;

public class QueryChargeListResponse extends Response {
	private ClientCfgSchema clientCfg;
	private PayTypesSchema[] rechrTypes;
	private UserSchema user;
	private AccountSchema account;
	/**
	 * A plain string here, unlike the PayTypesSchema arrays other responses decode from a PayTypes
	 * key. The typed recharge methods come from RechrTypes instead.
	 */
	private String payTypes;
	private ExSchema ex;
	private RechrSchema[] selects;

	@Override
	public void bodyReadFrom(JSONObject json) {
		if (json == null)
			return;
		JSONObject data = json.optJSONObject("Data");
		if (data == null)
			return;
		clientCfg = ABSIO.decodeSchema(ClientCfgSchema.class, data.optJSONObject("ClientCfg"));
		// RechrTypes is decoded with PayTypesSchema, so recharge methods share the shape of pay
		// types.
		rechrTypes = ABSIO.decodeSchemaArray(PayTypesSchema.class, "RechrTypes", data);
		user = ABSIO.decodeSchema(UserSchema.class, data.optJSONObject("User"));
		account = ABSIO.decodeSchema(AccountSchema.class,
				data.optJSONObject("Account"));
		selects = ABSIO.decodeSchemaArray(RechrSchema.class, "Selects", data);
		ex = ABSIO.decodeSchema(ExSchema.class, data.optJSONObject("Ex"));
		// Read with optString, so once Data is present a missing key gives an empty string rather
		// than null.
		payTypes = data.optString("PayTypes");
	}

	public AccountSchema getAccount() {
		return account;
	}

	public ClientCfgSchema getClientCfg() {
		return clientCfg;
	}

	public ExSchema getEx() {
		return ex;
	}

	public String getPayTypes() {
		return payTypes;
	}

	public PayTypesSchema[] getRechrTypes() {
		return rechrTypes;
	}

	public RechrSchema[] getSelects() {
		return selects;
	}

	public UserSchema getUser() {
		return user;
	}

}
