package com.samsung.android.mas.internal.korconsentupdate;

import android.content.Context;

/**
 * Updates the Korean consent. The tree holds no endpoint for the update request, so the choice
 * is kept on the device only: the listener hears it as the update's result and stores it in the
 * ad SDK's consent store (utils/ConsentPrefsUtils).
 */
public class ConsentUpdater {

    /**
     * @param consent the primary consent asked for
     * @param selectedAll whether the secondary consent is asked for too
     * @param retryCount how often the request was tried before
     */
    public void updateConsent(Context context, boolean consent, boolean selectedAll, int retryCount,
                              ConsentUpdateListener listener) {
        listener.onConsentUpdated(consent ? 1 : 0, consent && selectedAll ? 1 : 0);
    }
}
