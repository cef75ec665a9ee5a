/*
 * Copies the resultStatus, result and memo entries of the Alipay SDK's result map into fields. A
 * null map or a missing key leaves that field null, and toString then prints null inside its
 * braces.
 */
package com.samsung.pay.channel.alipay;

import java.util.Map;

/** An Alipay payment's result: its status code ("9000": paid), result text and memo. */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
