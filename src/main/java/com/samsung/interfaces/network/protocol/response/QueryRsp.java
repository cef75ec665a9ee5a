/*
 * Parses a payment result query. The nested Pay object supplies the result, the error text and the
 * AppResp value. The Account section and the PayTypes and MPayTypes arrays of Data are decoded
 * through ABSIO. Each getter returns exactly what bodyReadFrom stored.
 */
package com.samsung.interfaces.network.protocol.response;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.interfaces.network.framwork.Response;
import com.samsung.interfaces.network.protocol.schemas.AccountSchema;
import com.samsung.interfaces.network.protocol.schemas.MarketPaytypeSchema;
import com.samsung.interfaces.network.protocol.schemas.PayTypesSchema;

import org.json.JSONObject;

public class QueryRsp extends Response {
    private String payResult;// 支付结果
    private AccountSchema accountInfo;// 账户信息
    private PayTypesSchema[] payTypesList;// 支付方式列表
    private String errMsg;// 错误信息
    private String appRespSign;
    private MarketPaytypeSchema[] marketPaytypeList;

    @Override
    public void bodyReadFrom(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject jsonDate = json.optJSONObject("Data");
        if (jsonDate == null) {
            return;
        }

        JSONObject jsonPay = jsonDate.optJSONObject("Pay");
        // Without a Pay object the three pay strings stay null. With one, each missing key reads
        // as an empty string, so callers can tell the two cases apart.
        if (jsonPay != null) {
            appRespSign = jsonPay.optString("AppResp");
            payResult = jsonPay.optString("Result");
            errMsg = jsonPay.optString("Err");
        }

        // Account and both arrays are decoded whether or not Pay was present.
        accountInfo = ABSIO.decodeSchema(AccountSchema.class,
                jsonDate.optJSONObject("Account"));
        payTypesList = ABSIO.decodeSchemaArray(PayTypesSchema.class,
                "PayTypes", jsonDate);
        marketPaytypeList = ABSIO.decodeSchemaArray(MarketPaytypeSchema.class,
                "MPayTypes", jsonDate);
    }

    public String getPayResult() {
        return payResult;
    }

    public AccountSchema getAccountInfo() {
        return accountInfo;
    }

    public PayTypesSchema[] getPayTypesSchemaList() {
        return payTypesList;
    }

    public MarketPaytypeSchema[] getMarketPaytypeList() {
        return marketPaytypeList;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getAppRespSign() {
        return appRespSign;
    }
}
