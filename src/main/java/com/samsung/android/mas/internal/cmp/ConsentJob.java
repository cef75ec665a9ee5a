/*
 * Base class for jobs that send a stored consent payload to a server. start reads the value from
 * the ConsentSource and reports failure at once if it is empty. Otherwise it builds a
 * SaveLogConsentRequest, registers itself as a state listener on that request's dispatcher, and
 * submits the request through the shared RequestDispatcher. Subclasses implement the StateListener
 * methods and report the outcome to the saved listener.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.server.SaveLogConsentRequest;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.StateListener;

public abstract class ConsentJob extends CmpJobBase implements StateListener {

    final ConsentSource source;
    final CmpConfig config;
    CmpListener.JobCallback listener;

    public ConsentJob(Context context, ConsentSource source, CmpConfig config) {
        super(context);
        this.source = source;
        this.config = config;
    }

    @Override
    public void start(CmpListener.JobCallback listener) {
        // A null callback makes start return without sending anything.
        if(listener == null){
            return;
        }

        this.listener = listener;
        String country = getCountry();
        if (country.isEmpty()) {
            this.listener.onComplete(false);
            return;
        }

        SaveLogConsentRequest request = createRequest(country);
        request.getDispatcher().addListener(this);

        RequestDispatcher
                .getInstance()
                .submit(context, request);
    }

    public void clearConsent() {
        // An empty string is stored as the consent body, which is the value getCountry later
        // returns for sources that read it back.
        source.setConsentData("");
    }

    public SaveLogConsentRequest createRequest(String country) {
        return new SaveLogConsentRequest(
                country,
                config.languageCode,
                config.defaultLanguage,
                config.consentKey,
                getSavedCountry()
        );
    }

    private String getCountry() {
        return source.getCountry();
    }

    public String getSavedCountry() {
        return CmpConsentPrefs.getCmpUserId(context);
    }
}
