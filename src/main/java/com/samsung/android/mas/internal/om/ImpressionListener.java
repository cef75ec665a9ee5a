/*
 * Reports event code 1 to the session's AdEvents as an impression, at most once per listener
 * instance.
 */
package com.samsung.android.mas.internal.om;

import com.iab.omid.library.samsung.adsession.AdEvents;

public class ImpressionListener extends AbstractOmEventListener {

    private final AdEvents adEvents;
    /**
     * Read and set only inside handleEvent, which runs on the main thread.
     */
    private boolean impressionFired = false;

    public ImpressionListener(AdEvents adEvents) {
        this.adEvents = adEvents;
    }

    // The impression is reported only once
    @Override
    public void handleEvent(int event) {
        if (event == 1 && !impressionFired) {
            impressionFired = true;
            adEvents.impressionOccurred();
        }
    }
}
