/*
 * Single-method callback that receives one consent string.
 */
package com.samsung.android.mas.internal.cmpui;

public interface ConsentStringCallback {
    void onConsentString(String consentString);
}
