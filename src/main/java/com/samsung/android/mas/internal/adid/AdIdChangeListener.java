/*
 * Callback told whether a newly fetched advertising ID equals the one held before.
 */
package com.samsung.android.mas.internal.adid;

public interface AdIdChangeListener {
    public void onAdIdChecked(boolean sameAdIdInfo);
}
