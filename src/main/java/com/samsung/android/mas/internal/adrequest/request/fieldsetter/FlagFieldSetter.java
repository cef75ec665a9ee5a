/*
 * Runs the request's final native API step only when the flag given at construction is true.
 * finalizeRequest adds the source block and marks every impression, so this setter belongs after
 * the impressions are set.
 */
package com.samsung.android.mas.internal.adrequest.request.fieldsetter;

import com.samsung.android.mas.internal.adrequest.request.model.AdRequest;

public class FlagFieldSetter implements RequestFieldSetter {
    private final boolean mNativeApiV7Enabled;

    public FlagFieldSetter(boolean mNativeApiV7Enabled) {
        this.mNativeApiV7Enabled = mNativeApiV7Enabled;
    }

    @Override
    public void apply(AdRequest adRequest) {
        if (mNativeApiV7Enabled) {
            adRequest.finalizeRequest();
        }
    }
}
