/*
 * Reacts to a vendor consent switch being flipped in one of two vendor list adapters, chosen by
 * mode. Mode 0 serves a row whose data is the vendor's JSON object; any other mode serves a row
 * whose data is the vendor's key into the adapter's vendorsJson. Both paths read the vendor id,
 * store the new consent under the adapter's fixed list key, emit a UI event with that id, and then
 * call the grant handler when the switch turns on or the toggle handler with false when it turns
 * off. A JSON failure while reading the id is logged and ends the sequence before any consent is
 * stored.
 */
package ui.preferencecenter;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import events.ConsentEventListener;
import events.UiEvent;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import org.json.JSONException;
import org.json.JSONObject;

import logging.StringUtils;

public final class ConsentSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final Object data;
    public final RecyclerView.ViewHolder holder;

    /**
     * Mode 0 expects a GoogleVendorAdapter, a VendorViewHolder and a JSONObject; any other mode
     * expects an IabVendorAdapter, a VendorDetailHolder and a String key. A mismatch fails with a
     * ClassCastException on the first toggle.
     */
    public ConsentSwitchListener(RecyclerView.Adapter adapter, Object data, RecyclerView.ViewHolder viewHolder, int i) {
        this.mode = i;
        this.owner = adapter;
        this.data = data;
        this.holder = viewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                VendorViewHolder vendorViewHolder = (VendorViewHolder) this.holder;
                GoogleVendorAdapter googleVendorAdapter = (GoogleVendorAdapter) this.owner;
                try {
                    String string = ((JSONObject) this.data).getString("id");
                    // z is the switch's new checked state, and it is stored before any event or
                    // handler runs.
                    googleVendorAdapter.vendorUtils.updateVendorConsent("google", string, z);
                    // The event carries the vendor id and the new state as 1 for on and 0 for off.
                    UiEvent uiEvent = new UiEvent(15, 0);
                    uiEvent.id = string;
                    uiEvent.value = z ? 1 : 0;
                    ConsentEventListener consentEventListener = googleVendorAdapter.eventListener;
                    // With no listener the event is only logged, and the consent stored above
                    // still stands.
                    if (consentEventListener != null) {
                        consentEventListener.onEvent(uiEvent);
                    } else {
                        OTLogger.f("OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }
                    SwitchCompat switchCompat = vendorViewHolder.consentSwitch;
                    // On, the grant handler is notified for this list; off, the list's state is
                    // set to false through the toggle handler.
                    if (z) {
                        googleVendorAdapter.consentGrantHandler.onConsentGranted("google");
                        return;
                    } else {
                        googleVendorAdapter.consentToggleHandler.setConsentState("google", false);
                        return;
                    }
                } catch (JSONException e) {
                    StringUtils.logFailure(e, new StringBuilder("onCheckedChanged: "), "OneTrust");
                    return;
                }
            default:
                VendorDetailHolder vendorDetailHolder2 = (VendorDetailHolder) this.holder;
                IabVendorAdapter iabVendorAdapter = (IabVendorAdapter) this.owner;
                try {
                    // Unlike mode 0, the id is read from the vendorsJson entry named by the key in
                    // data.
                    String string2 = iabVendorAdapter.vendorsJson.getJSONObject((String) this.data).getString("id");
                    iabVendorAdapter.vendorUtils.updateVendorConsent("iab", string2, z);
                    UiEvent uiEvent2 = new UiEvent(15, 0);
                    uiEvent2.id = string2;
                    uiEvent2.value = z ? 1 : 0;
                    ConsentEventListener consentEventListener2 = iabVendorAdapter.eventListener;
                    if (consentEventListener2 != null) {
                        consentEventListener2.onEvent(uiEvent2);
                    } else {
                        OTLogger.f("OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }
                    SwitchCompat switchCompat2 = vendorDetailHolder2.consentSwitch;
                    if (z) {
                        iabVendorAdapter.consentGrantHandler.onConsentGranted("iab");
                        return;
                    } else {
                        iabVendorAdapter.consentToggleHandler.setConsentState("iab", false);
                        return;
                    }
                } catch (JSONException e2) {
                    StringUtils.logFailure(e2, new StringBuilder("onCheckedChanged: "), "OneTrust");
                    return;
                }
        }
    }
}
