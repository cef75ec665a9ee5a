/*
 * Builds the card query: Args carries the pay type, its extra data and, when given, a coin amount;
 * the two constructors differ only in the coin.
 */
package com.samsung.interfaces.network.protocol.request;

import com.samsung.interfaces.network.framwork.Request;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the cards of a card pay type (game or phone cards), for paying or, with the coin amount, for recharging. */
public class ObtainCardPaymentReq extends Request {
    private final int payType;
    private final String payEx;
    private final String payCoin;

    public ObtainCardPaymentReq(int payType, String payEx, String payCoin) {
        this.payType = payType;
        this.payEx = payEx;
        this.payCoin = payCoin;
    }

    @Override
    protected JSONObject writeBody(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject args = new JSONObject();
            args.put("PayType", payType);
            args.put("PayEx", payEx);
            // PayCoin is left out when the coin is null or empty, which is what the two-argument
            // constructor always gives.
            if (payCoin != null && !payCoin.isEmpty()) {
                args.put("PayCoin", payCoin);
            }
            json.put(argTag, args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Delegates with a null coin, so the request never writes a PayCoin key.
     */
    public ObtainCardPaymentReq(int payType, String payEx) {
        this(payType, payEx, null);
    }
}
