/*
 * Stand-in for the consent vendor's headless SDK (OTPublishersHeadlessSDK), which no registry
 * serves. It keeps the listeners its host registers; the vendor's banner UI is part of an ad
 * service's consent and is not rebuilt, so showBannerUI shows nothing and tells each listener that
 * the banner closed.
 */
package com.lansano.otpublishers.headless.Public;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {
    private final List<OTEventListener> listeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    public void showBannerUI(FragmentActivity activity) {
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            listener.onHideBanner();
        }
    }
}
