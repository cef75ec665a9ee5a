/*
 * Handles checked changes on the two toggles of the vendor details screen: mode 0 serves the
 * consent box and any other mode the legitimate-interest box. Each change is written to the
 * headless SDK under the vendor's trimmed id. A UI event goes to the fragment's listener only
 * while the fragment's matching user-toggled flag is true. Only the consent path then updates the
 * owning list screen.
 */
package app.privacy.vendorlist;

import android.widget.CompoundButton;

import events.ConsentEventListener;
import events.UiEvent;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

public final class ConsentToggleListener2 implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the branch in onCheckedChanged: 0 is consent, and every other value falls to
     * legitimate interest. The fragment passes 0 and 1.
     */
    public final int mode;
    public final VendorDetailsFragment fragment;

    public ConsentToggleListener2(VendorDetailsFragment fragment, int i2) {
        this.mode = i2;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                VendorDetailsFragment vendorDetailsFragment = this.fragment;
                String trim = vendorDetailsFragment.vendorJson.optString("id").trim();
                vendorDetailsFragment.sdk.updateVendorConsent(trim, z);
                // The flag is false while the fragment sets the box from stored vendor data, so
                // those changes reach the SDK without an event. The event's value is 1 for checked
                // and 0 for unchecked.
                if (vendorDetailsFragment.consentUserToggled) {
                    UiEvent uiEvent = new UiEvent(15, 0);
                    uiEvent.vendorId = trim;
                    uiEvent.value = z ? 1 : 0;
                    ConsentEventListener consentEventListener = vendorDetailsFragment.eventListener;
                    if (consentEventListener != null) {
                        consentEventListener.onUiEvent(uiEvent);
                    } else {
                        OTLogger.f("OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }
                }
                VendorListTvFragment vendorListTvFragment = vendorDetailsFragment.viewController;
                // suppressCallbacks is reset before the allow-all box is touched. Turning one
                // vendor's consent off unchecks allow-all, and turning it on asks the list's
                // preference helper to update its vendor list.
                vendorListTvFragment.suppressCallbacks = false;
                if (!z) {
                    vendorListTvFragment.allowAllCheckBox.setChecked(false);
                    return;
                } else {
                    vendorListTvFragment.preferenceHelper.updateVendorList("iab");
                    return;
                }
            default:
                VendorDetailsFragment vendorDetailsFragment2 = this.fragment;
                String trim2 = vendorDetailsFragment2.vendorJson.optString("id").trim();
                vendorDetailsFragment2.sdk.updateVendorLegitInterest(trim2, z);
                // The legitimate-interest path ends after the optional event and never touches the
                // list screen.
                if (vendorDetailsFragment2.liUserToggled) {
                    UiEvent uiEvent2 = new UiEvent(16, 0);
                    uiEvent2.vendorId = trim2;
                    uiEvent2.value = z ? 1 : 0;
                    ConsentEventListener consentEventListener2 = vendorDetailsFragment2.eventListener;
                    if (consentEventListener2 != null) {
                        consentEventListener2.onUiEvent(uiEvent2);
                        return;
                    } else {
                        OTLogger.f("OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                        return;
                    }
                }
                return;
        }
    }
}
