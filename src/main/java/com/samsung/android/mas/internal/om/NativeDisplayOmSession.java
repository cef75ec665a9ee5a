/*
 * Session variant for native display creatives. It configures OMID with a native display creative
 * type, an OTHER impression type and a native impression owner. It registers only an impression
 * listener and reports loaded without media properties once the session starts.
 */
package com.samsung.android.mas.internal.om;

import android.content.Context;

import com.iab.omid.library.samsung.adsession.AdEvents;
import com.iab.omid.library.samsung.adsession.AdSession;
import com.iab.omid.library.samsung.adsession.AdSessionConfiguration;
import com.iab.omid.library.samsung.adsession.CreativeType;
import com.iab.omid.library.samsung.adsession.ImpressionType;
import com.iab.omid.library.samsung.adsession.Owner;
import com.iab.omid.library.samsung.adsession.VerificationScriptResource;

import java.util.ArrayList;
import java.util.List;

public class NativeDisplayOmSession extends OmSession {

    @Override
    public AdSessionConfiguration createConfiguration() {
        // Null is passed as the media event owner, which matches this session creating no
        // MediaEvents listener.
        return AdSessionConfiguration.createAdSessionConfiguration(
                CreativeType.NATIVE_DISPLAY,
                ImpressionType.OTHER,
                Owner.NATIVE,
                null,
                false);
    }

    @Override
    public List<AbstractOmEventListener> createListeners(AdSession adSession, AdEvents sessionEvents) {
        List<AbstractOmEventListener> listeners = new ArrayList<>();
        // Register for the ad impression
        AbstractOmEventListener impressionListener = new ImpressionListener(sessionEvents);
        listeners.add(impressionListener);
        return listeners;
    }

    @Override
    public void configureSessionEvents(AdEvents eventsAndroid) {
        eventsAndroid.loaded();
    }

    public NativeDisplayOmSession(Context context, List<VerificationScriptResource> verificationResources) {
        super(context, verificationResources);
    }
}
