/*
 * Part of the stand-in for the Samsung in-app purchase library (com.samsung.android.sdk.iap.lib),
 * which the tree lacks (only InstantGameIAPBridge and one activity stand there). Billing is not
 * rebuilt: nothing is ever bought here. Payment, consumption and product lookups fail with
 * ErrorVo.ERROR_NOT_AVAILABLE, and the owned list is always empty.
 */
package com.samsung.android.sdk.iap.lib.vo;

public class ProductVo {
    private final String jsonString;

    public ProductVo(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getJsonString() {
        return jsonString;
    }
}
