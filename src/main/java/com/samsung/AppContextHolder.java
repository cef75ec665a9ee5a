package com.samsung;

import android.app.Activity;
import android.content.Context;

import com.samsung.interfaces.bean.cashier.CashierPricing;

/**
 * What the payment SDK holds for the app that uses it: the app's id, its context (the activity
 * that started the SDK last), the transaction it asked to pay, whether ads may show, and the last
 * pay result and Samsung account client id it was told.
 */
public class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    public String appId;
    public Context context;
    public String payResult;
    public String samCid;
    /** The transaction the app asked the cashier to pay ("transid=...&appid=..."). */
    public String payParams;
    private boolean adEnabled = true;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setActivity(Activity activity) {
        context = activity;
    }

    /** The id of the transaction the cashier pays. */
    public String getTid() {
        return CashierPricing.getInstance().getTID();
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }
}
