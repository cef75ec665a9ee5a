/*
 * Reads the card list: bodyReadFrom decodes the Cards array inside Data, and getCardSchema returns
 * it.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.schemas.CardSchema;

import org.json.JSONObject;

/** The cards of a card pay type. */
public class ObtainCardPaymentResponse extends Response {
    private CardSchema[] cards;

    @Override
    public void bodyReadFrom(JSONObject json) {
        // A missing Data object or Cards key leaves cards null, not empty.
        cards = ABSIO.decodeSchemaArray(CardSchema.class, "Cards", json.optJSONObject("Data"));
    }

    public CardSchema[] getCardSchema() {
        return cards;
    }
}
