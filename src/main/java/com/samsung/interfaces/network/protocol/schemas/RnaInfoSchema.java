package com.samsung.interfaces.network.protocol.schemas;

import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a real-name authentication sends: the way (1: ID number and name; else: both sides of
 * the ID card, the phone and its verification code), and the fields of that way.
 */
public class RnaInfoSchema extends ABSIO {
    private final int type;
    private final String idNo;
    private final String name;
    private final String frontImage;
    private final String backImage;
    private final String phone;
    private final String verifyCode;

    public RnaInfoSchema(int type, String idNo, String name, String frontImage, String backImage,
                         String phone, String verifyCode) {
        this.type = type;
        this.idNo = idNo;
        this.name = name;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        JSONObject rna = new JSONObject();
        rna.put("Type", type);
        rna.put("IdNo", idNo);
        rna.put("Name", name);
        rna.put("Front", frontImage);
        rna.put("Back", backImage);
        rna.put("Phone", phone);
        rna.put("Code", verifyCode);
        jsonObject.put("RNA", rna);
        return jsonObject;
    }
}
