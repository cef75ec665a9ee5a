/*
 * Applies a consent button choice to the two consent view models, saves their JSON to
 * CmpPreferences, then runs the vendor consent jobs and calls back when they finish.
 * handleInteraction is the entry point. persistState runs before sendConsentToServer, so the
 * stored preferences match the choice even if the upload fails. Both constructors take the view
 * models as given; the ViewModelStoreOwner one reuses those already held by that owner.
 */
package com.samsung.android.mas.internal.cmpui;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.samsung.android.mas.internal.cmp.CmpPreferences;
import com.samsung.android.mas.internal.cmp.ConsentJobFactory;
import com.samsung.android.mas.internal.cmp.JobGroup;
import com.samsung.android.mas.internal.configuration.CmpConfigFactory;
import com.samsung.android.mas.utils.Logger;

public class ConsentInteractionHandler {
    private final ConsentViewModel pcViewModel;
    private final ConsentTextViewModel vendorViewModel;

    public interface InteractionCallback {
        void onComplete();
    }

    public ConsentInteractionHandler(ConsentViewModel pcViewModel, ConsentTextViewModel vendorViewModel) {
        this.pcViewModel = pcViewModel;
        this.vendorViewModel = vendorViewModel;
    }

    public ConsentInteractionHandler(ViewModelStoreOwner context) {
        // ViewModelProvider returns an instance already stored for this owner, so changes made
        // here are the same data the owner's fragments display.
        this.pcViewModel = new ViewModelProvider(context).get(ConsentViewModel.class);
        this.vendorViewModel = new ViewModelProvider(context).get(ConsentTextViewModel.class);
    }

    /**
     * These keys are the ones TcfFragmentWrappingActivity reads from CmpPreferences when it is not
     * opened from the banner, so the next opening shows these choices.
     */
    public void persistState(Context context) {
        CmpPreferences.setPreference(context, "pcUIData", pcViewModel.config.toString());
        CmpPreferences.setPreference(context, "googleVendors", vendorViewModel.purposesJson.toString());
        CmpPreferences.setPreference(context, "iab2V2Vendors", vendorViewModel.vendorsJson.toString());
    }

    public void sendConsentToServer(Context context, String ctaType, InteractionCallback callback, boolean fromBanner) {
        JobGroup jobGroup = ConsentJobFactory.createVendorJobs(context, CmpConfigFactory.create(context), ctaType, fromBanner);
        // The callback runs exactly once, inside notifyResult, whether the jobs succeed or fail.
        jobGroup.runAndNotify(success -> notifyResult(callback, success));
    }

    private static void notifyResult(InteractionCallback callback, boolean success) {
        if (success) {
            Logger.debug("TcfInteractionHandler", "Consent is updated into Server successfully");
        } else {
            Logger.error("TcfInteractionHandler", "Consent is failed to update into Server");
        }
        callback.onComplete();
    }

    public void handleInteraction(Context context, String ctaType, InteractionCallback callback, boolean fromBanner) {
        // ctaType is matched as an exact string. Any value not listed returns at once, so nothing
        // is saved, nothing is sent and the callback is never called.
        switch (ctaType) {
            case "BANNER_ALLOW_ALL":
            case "PREFERENCE_CENTER_ALLOW_ALL":
                pcViewModel.setAllSelections(true);
                vendorViewModel.setAllConsents(true);
                vendorViewModel.setPurposeConsents(true);
                break;

            case "BANNER_REJECT_ALL":
            case "PREFERENCE_CENTER_REJECT_ALL":
                pcViewModel.setAllSelections(false);
                vendorViewModel.setAllConsents(false);
                vendorViewModel.setPurposeConsents(false);
                break;

            case "BANNER_CONTINUE_WITHOUT_ACCEPTING":
                // Consents are turned off while legitimate-interest flags are turned on, for both
                // purposes and vendors, and purpose consents are turned off.
                pcViewModel.setAllConsent(false);
                pcViewModel.setLegitInterestAll(true);
                vendorViewModel.setVendorConsents(false);
                vendorViewModel.setVendorLegitInterests(true);
                vendorViewModel.setPurposeConsents(false);
                break;

            case "VENDOR_LIST_CONFIRM":
            // Confirm keeps the selections exactly as the user left them and only persists and
            // sends them.
            case "PREFERENCE_CENTER_CONFIRM":
                break;

            default:
                return;
        }
        persistState(context);
        sendConsentToServer(context, ctaType, callback, fromBanner);
    }
}
