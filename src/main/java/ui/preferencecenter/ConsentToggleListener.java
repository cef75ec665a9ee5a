/*
 * Reacts when a consent switch on a DetailsAdapter row is flipped. It reads the group's
 * CustomGroupId, writes the new state to the SDK, reports a UI event to the adapter's listener and
 * restyles the switch, in that order. The mode fixed at construction picks the target: 0 and 1
 * both update purpose consent but restyle consentSwitch or alternateConsentSwitch, and any other
 * value updates legitimate interest and restyles legitInterestSwitch. An exception at any step is
 * logged and the steps after it are skipped.
 */
package ui.preferencecenter;

import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import org.json.JSONObject;

import events.ConsentEventListener;
import events.UiEvent;
import logging.StringUtils;

public final class ConsentToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 and 1 select purpose consent with the main or alternate switch; any other value selects
     * legitimate interest.
     */
    public final int mode;
    public final DetailsAdapter owner;
    public final JSONObject groupJson;
    public final DetailsViewHolder group;

    public ConsentToggleListener(DetailsAdapter owner, JSONObject groupJson, DetailsViewHolder group, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.groupJson = groupJson;
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                DetailsAdapter adapter = this.owner;
                Exception e;
                try {
                    // getString throws JSONException when CustomGroupId is missing, so the SDK is
                    // never called and the catch below logs the error.
                    String groupId = this.groupJson.getString("CustomGroupId");
                    // The SDK write comes before the event and the restyle; if it throws, neither
                    // runs, though the switch itself keeps its new checked state.
                    adapter.sdk.updatePurposeConsent(groupId, isChecked);
                    // Event type 7 marks a purpose consent change, and the checked state is
                    // encoded as 1 or 0, so turning the switch off sends value 0 for this group
                    // id.
                    UiEvent uIEvent = new UiEvent(7, 0);
                    uIEvent.targetId = groupId;
                    uIEvent.value = isChecked ? 1 : 0;
                    ConsentEventListener consentEventListener = adapter.uiEventListener;
                    if (consentEventListener != null) {
                        consentEventListener.onEvent(uIEvent);
                    } else {
                        // Without a listener the event is dropped and only logged; the restyle
                        // below still happens.
                        OTLogger.f("OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }
                    DetailsViewHolder holder = this.group;
                    // The style follows the new checked state passed in, not a value read back
                    // from the SDK.
                    if (isChecked) {
                        adapter.applyCheckedStyle(holder.consentSwitch);
                        return;
                    } else {
                        adapter.applyUncheckedStyle(holder.consentSwitch);
                        return;
                    }
                } catch (Exception e2) {
                    // The exception is kept so the single log call after the try handles it; on
                    // success the returns inside the try skip that call.
                    e = e2;
                }
                StringUtils.logError(e, new StringBuilder("Error while updating consent status "), "OTPCDetailsAdapter");
                return;
            // Same steps as case 0; only the switch that is restyled differs.
            case 1:
                DetailsAdapter adapter2 = this.owner;
                try {
                    String groupId2 = this.groupJson.getString("CustomGroupId");
                    adapter2.sdk.updatePurposeConsent(groupId2, isChecked);
                    UiEvent uIEvent2 = new UiEvent(7, 0);
                    uIEvent2.targetId = groupId2;
                    uIEvent2.value = isChecked ? 1 : 0;
                    ConsentEventListener consentEventListener2 = adapter2.uiEventListener;
                    if (consentEventListener2 != null) {
                        consentEventListener2.onEvent(uIEvent2);
                    } else {
                        OTLogger.f("OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }
                    DetailsViewHolder holder2 = this.group;
                    if (isChecked) {
                        adapter2.applyCheckedStyle(holder2.alternateConsentSwitch);
                        return;
                    } else {
                        adapter2.applyUncheckedStyle(holder2.alternateConsentSwitch);
                        return;
                    }
                } catch (Exception e3) {
                    StringUtils.logError(e3, new StringBuilder("Error while updating consent status "), "OTPCDetailsAdapter");
                    return;
                }
            // Every mode other than 0 and 1 lands here.
            default:
                DetailsAdapter adapter3 = this.owner;
                Exception e4;
                try {
                    String groupId3 = this.groupJson.getString("CustomGroupId");
                    // Updates legitimate interest instead of consent and reports it as event type
                    // 11, with the same 1/0 value encoding.
                    adapter3.sdk.updatePurposeLegitInterest(groupId3, isChecked);
                    UiEvent uIEvent3 = new UiEvent(11, 0);
                    uIEvent3.targetId = groupId3;
                    uIEvent3.value = isChecked ? 1 : 0;
                    ConsentEventListener consentEventListener3 = adapter3.uiEventListener;
                    if (consentEventListener3 != null) {
                        consentEventListener3.onEvent(uIEvent3);
                    } else {
                        OTLogger.f("OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }
                    DetailsViewHolder holder3 = this.group;
                    if (isChecked) {
                        adapter3.applyCheckedStyle(holder3.legitInterestSwitch);
                        return;
                    } else {
                        adapter3.applyUncheckedStyle(holder3.legitInterestSwitch);
                        return;
                    }
                } catch (Exception e5) {
                    e4 = e5;
                }
                // The message differs from the consent cases, so the log shows which kind of
                // update failed.
                StringUtils.logError(e4, new StringBuilder("Error while updating LI status "), "OTPCDetailsAdapter");
                return;
        }
    }
}
