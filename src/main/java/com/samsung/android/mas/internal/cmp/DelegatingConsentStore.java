/*
 * Forwards eight ConsentStore calls to a backend that ConsentStoreSelector chooses once, at
 * construction, for the given country. setCountry, getCountry and clearDirtyFlag are not
 * overridden, so they run the interface defaults instead of reaching the backend.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

public class DelegatingConsentStore implements ConsentStore {

    /**
     * Fixed for the object's life; a change of country or of CmpSupport state needs a new
     * DelegatingConsentStore.
     */
    ConsentStore delegate;

    public DelegatingConsentStore(Context context, String country) {
        delegate = ConsentStoreSelector.createConsentStore(context, country);
    }

    @Override
    public String getConsentVersion() {
        return delegate.getConsentVersion();
    }

    @Override
    public void saveConsent(boolean personalized, boolean thirdParty, String pnVersion) {
        delegate.saveConsent(personalized, thirdParty, pnVersion);
    }

    @Override
    public String getConsentString() {
        return delegate.getConsentString();
    }

    @Override
    public boolean isThirdPartyConsented() {
        return delegate.isThirdPartyConsented();
    }

    @Override
    public long getConsentTime() {
        return delegate.getConsentTime();
    }

    @Override
    public boolean isPersonalizedConsented() {
        return delegate.isPersonalizedConsented();
    }

    @Override
    public void saveConsentPayload(String data) {
        delegate.saveConsentPayload(data);
    }

    @Override
    public void reset() {
        delegate.reset();
    }
}
