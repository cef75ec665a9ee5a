/*
 * Callback that reports an ad load failure as an integer error code.
 */
package com.samsung.android.mas.ads;

public interface ErrorListener {
    void onAdFailedToLoad(int error);
}
