/*
 * Part of the stand-in for the Samsung in-app purchase library (com.samsung.android.sdk.iap.lib),
 * which the tree lacks (only InstantGameIAPBridge and one activity stand there). Billing is not
 * rebuilt: nothing is ever bought here. Payment, consumption and product lookups fail with
 * ErrorVo.ERROR_NOT_AVAILABLE, and the owned list is always empty.
 */
package com.samsung.android.sdk.iap.lib.helper;

import android.content.Context;

import com.samsung.android.sdk.iap.lib.listener.OnConsumePurchasedItemsListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;

import java.util.ArrayList;

public class IapHelper {
    private static IapHelper instance;
    private int operationMode = HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION;
    private String packageName;

    private IapHelper() {
    }

    public static synchronized IapHelper getInstance(Context context) {
        if (instance == null) {
            instance = new IapHelper();
        }
        return instance;
    }

    public void setOperationMode(int operationMode) {
        this.operationMode = operationMode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    private static ErrorVo notAvailable() {
        return new ErrorVo(ErrorVo.ERROR_NOT_AVAILABLE, "Samsung in-app purchase is not available",
                "there is no billing service on this device");
    }

    public void startPayment(String itemId, String passThroughParam, OnPaymentListener listener) {
        listener.onPayment(notAvailable(), null);
    }

    public void consumePurchasedItems(String purchaseIds, OnConsumePurchasedItemsListener listener) {
        listener.onConsumePurchasedItems(notAvailable(), null);
    }

    /** Nothing was ever bought here, so nothing is owned. */
    public void getOwnedList(String productType, OnGetOwnedListListener listener) {
        listener.onGetOwnedProducts(new ErrorVo(ErrorVo.ERROR_NONE, "", ""), new ArrayList<>());
    }

    public void getProductsDetails(String productIds, OnGetProductsDetailsListener listener) {
        listener.onGetProducts(notAvailable(), null);
    }
}
