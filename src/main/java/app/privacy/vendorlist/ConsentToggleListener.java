/*
 * Handles a switch flip for the group in its PurposeGroupHolder. Mode 0 records consent. Any other
 * mode records legitimate interest, keeps the parent group or subgroups in step, reports event 11
 * and refreshes the list. Both paths also record in consentState which kind of switch has been
 * touched.
 */
package app.privacy.vendorlist;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.i1_2;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONException;
import org.json.JSONObject;

import logging.StringUtils;
import events.ConsentEventListener;
import events.UiEvent;
import jj.PcDataHolder;
import consent.ConsentUtils;

public final class ConsentToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the consent path; any other value selects the legitimate-interest path.
     */
    public final int mode;
    public final PurposeGroupHolder purposeGroup;

    public ConsentToggleListener(PurposeGroupHolder purposeGroup, int i) {
        this.mode = i;
        this.purposeGroup = purposeGroup;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                PurposeGroupHolder purposeGroupHolder = this.purposeGroup;
                purposeGroupHolder.setConsent(z);
                // For consentState 0 to 3 this sets the low bit (0→1, 1→1, 2→3, 3→3); any value
                // above 1 becomes 3.
                purposeGroupHolder.consentState = purposeGroupHolder.consentState > 1 ? 3 : 1;
                return;
            default:
                PurposeGroupHolder purposeGroupHolder2 = this.purposeGroup;
                String oUPurposeId = purposeGroupHolder2.groupJson.optString("CustomGroupId");
                purposeGroupHolder2.sdk.updatePurposeLegitInterest(oUPurposeId, z);
                // Event 11 carries the group's CustomGroupId as id and 1 for on, 0 for off as
                // value.
                UiEvent uiEvent = new UiEvent(11, 0);
                uiEvent.id = oUPurposeId;
                uiEvent.value = z ? 1 : 0;
                ConsentEventListener consentEventListener = purposeGroupHolder2.uiListener;
                if (consentEventListener != null) {
                    consentEventListener.onUiEvent(uiEvent);
                } else {
                    OTLogger.f("OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
                // A top-level group (empty Parent) with SubGroups passes its new state to every
                // subgroup's CustomGroupId; an exception stops the loop and leaves later subgroups
                // unchanged.
                if (purposeGroupHolder2.groupJson.has("SubGroups") && ConsentUtils.isNullOrEmpty(purposeGroupHolder2.groupJson.optString("Parent"))) {
                    OTPublishersHeadlessSDK oTPublishersHeadlessSDK = purposeGroupHolder2.sdk;
                    JSONObject jSONObject = purposeGroupHolder2.groupJson;
                    try {
                        for (int i = 0; i < jSONObject.getJSONArray("SubGroups").length(); i++) {
                            oTPublishersHeadlessSDK.updatePurposeLegitInterest(jSONObject.getJSONArray("SubGroups").getJSONObject(i).optString("CustomGroupId"), z);
                        }
                    } catch (Exception e) {
                        StringUtils.logException(e, new StringBuilder("error while updating subgroup LI status on TV, err : "), "OneTrust");
                    }
                } else if (!purposeGroupHolder2.groupJson.has("SubGroups") && !ConsentUtils.isNullOrEmpty(purposeGroupHolder2.groupJson.optString("Parent"))) {
                    // Reached for a group with a Parent and no SubGroups. Switching off always
                    // turns the parent off, but switching on turns the parent on only when
                    // isParentLiAllowed agrees. A group with both SubGroups and a Parent, or with
                    // neither, updates only itself.
                    String parentID = purposeGroupHolder2.groupJson.optString("Parent");
                    if (!z) {
                        purposeGroupHolder2.sdk.updatePurposeLegitInterest(parentID, false);
                    } else {
                        try {
                            if (PcDataHolder.getInstance().isParentLiAllowed(parentID, purposeGroupHolder2.sdk)) {
                                purposeGroupHolder2.sdk.updatePurposeLegitInterest(parentID, true);
                            }
                        } catch (JSONException jsonException) {
                            StringUtils.logError(jsonException, new StringBuilder("error while updating parent LI status on TV, err: "), "OneTrust");
                        }
                    }
                }
                // Refreshes every row, since the parent or subgroup states may have changed as
                // well.
                i1_2 adapter = purposeGroupHolder2.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Sets the second bit: 0→2, 2→2, 1→3, 3→3; any other value becomes 3.
                purposeGroupHolder2.consentState =  purposeGroupHolder2.consentState == 0 || purposeGroupHolder2.consentState == 2 ? 2 : 3;
                return;
        }
    }
}
