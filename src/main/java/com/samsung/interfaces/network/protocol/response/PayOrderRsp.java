/*
 * Parses a payment order response. OT and TT are read straight from Data. The PayOrder section is
 * decoded into a PayOrderSchema, and its fields are copied onto the public fields.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.schemas.PayOrderSchema;

import org.json.JSONObject;

public class PayOrderRsp extends Response {
	public String ID; // 支付单号
	public String PayParam;
	public String Invoke;
	public String Channel;
	public int ChannelID;
	public String OT;
	public String TT;
	public boolean isHidden;

	private PayOrderSchema payOrder;

	private final String TAG = PayOrderRsp.class.getSimpleName();

	public PayOrderSchema getPayOrder() {
		return payOrder;
	}

	@Override
	public void bodyReadFrom(JSONObject json) {
		if (json == null) {
			return;
		}
		JSONObject data = json.optJSONObject("Data");
		if (data == null) {
			return;
		}
		try {
			// optString gives an empty string, not null, for a missing OT or TT.
			OT = data.optString("OT");
			TT = data.optString("TT");
			payOrder = ABSIO.decodeSchema(PayOrderSchema.class,
					data.optJSONObject("PayOrder"));
			// If PayOrder was absent or not decoded, the copied fields keep their defaults: null
			// strings, 0 and false.
			if (payOrder != null) {
				ID = payOrder.id;
				PayParam = payOrder.payParam;
				Invoke = payOrder.invoke;
				Channel = payOrder.channel;
				ChannelID = payOrder.channelID;
				// Only the exact string Y sets isHidden; null, lowercase y or anything else gives
				// false.
				isHidden = "Y".equals(payOrder.hiddenFlag);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
