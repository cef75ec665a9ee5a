/*
 * Writes a purpose-level consent or legitimate-interest choice to the headless SDK whenever one of
 * the preference-center detail switches changes. Every branch reads CustomGroupId from the
 * fragment's groupData, updates the SDK for that id and reports the change as a UiEvent through
 * the fragment's eventListener. When the switch was turned off, the branch also hands one of the
 * fragment's switches to onParentSwitchOff. kind picks that switch and chooses between a consent
 * update and a legitimate-interest update; all state lives on the shared PreferenceCenterFragment.
 */
package app.consent2;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import org.json.JSONException;

import logging.StringUtils;
import events.UiEvent;
import events.ConsentEventListener;
import helpers.UiHelper;

public final class ConsentSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Kinds 0, 1, 3 and 4 update consent and pass groupConsentSwitch, itemConsentSwitch,
     * consentSwitch and subgroupConsentSwitch respectively. Kind 2 updates legitimate interest
     * with groupLegitInterestSwitch, and every other value does so with legitInterestSwitch.
     */
    public final int kind;
    public final PreferenceCenterFragment fragment;

    public ConsentSwitchListener(PreferenceCenterFragment fragment, int kind) {
        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceCenterFragment fragment = this.fragment;
        switch (kind) {

            case 0:
                OTLogger.e(3, "OTPCDetail", "updating consent of parent : " + isChecked);
                try {
                    // A missing CustomGroupId throws JSONException before the SDK call, so nothing
                    // is updated or sent and only a log entry remains.
                    String parentId = fragment.groupData.getString("CustomGroupId");
                    fragment.otPublishersHeadlessSDK.updatePurposeConsent(parentId, isChecked);
                    UiEvent event = new UiEvent(7, 0);
                    event.id = parentId;
                    // The new state travels as a number: checked gives 1 and unchecked gives 0.
                    event.value = isChecked ? 1 : 0;

                    UiHelper uiHelper = fragment.uiHelper;
                    ConsentEventListener eventListener = fragment.eventListener;
                    uiHelper.getClass();
                    // The event is sent only after the SDK update call has returned.
                    UiHelper.sendEvent(event, eventListener);
                    SwitchCompat parentSwitch = fragment.groupConsentSwitch;
                    // Only switching off reaches onParentSwitchOff. It receives the fragment's own
                    // switch field, not the compoundButton argument, and switching on needs no
                    // further step here.
                    if (!isChecked)
                        fragment.onParentSwitchOff(parentSwitch);

                } catch (JSONException e) {
                    StringUtils.logJsonException(e, new StringBuilder("error while updating parent "), "OneTrust");
                }
                break;
            case 1:
                // Same flow as kind 0, except that itemConsentSwitch is handed on.
                OTLogger.e(3, "OTPCDetail", "updating consent of parent : " + isChecked);
                try {
                    String parentId = fragment.groupData.getString("CustomGroupId");
                    fragment.otPublishersHeadlessSDK.updatePurposeConsent(parentId, isChecked);
                    UiEvent event = new UiEvent(7, 0);
                    event.id = parentId;
                    event.value = isChecked ? 1 : 0;

                    UiHelper uiHelper = fragment.uiHelper;
                    ConsentEventListener eventListener = fragment.eventListener;
                    uiHelper.getClass();
                    UiHelper.sendEvent(event, eventListener);
                    SwitchCompat parentSwitch = fragment.itemConsentSwitch;
                    if (!isChecked)
                        fragment.onParentSwitchOff(parentSwitch);

                } catch (JSONException e) {
                    StringUtils.logJsonException(e, new StringBuilder("error while updating parent "), "OneTrust");
                }
                break;
            case 2:
                try {
                    String parentId = fragment.groupData.getString("CustomGroupId");
                    // Legitimate interest goes through updatePurposeLegitInterest with a UiEvent
                    // built from 11 instead of 7; the rest matches the consent branches.
                    fragment.otPublishersHeadlessSDK.updatePurposeLegitInterest(parentId, isChecked);
                    UiEvent event = new UiEvent(11, 0);
                    event.id = parentId;
                    event.value = isChecked ? 1 : 0;
                    UiHelper uiHelper = fragment.uiHelper;
                    ConsentEventListener eventListener = fragment.eventListener;
                    uiHelper.getClass();
                    UiHelper.sendEvent(event, eventListener);

                    SwitchCompat parentSwitch = fragment.groupLegitInterestSwitch;
                    if (!isChecked)
                        fragment.onParentSwitchOff(parentSwitch);

                } catch (JSONException e) {
                    StringUtils.logJsonException(e, new StringBuilder("error while updating LegitInt parent "), "OneTrust");
                }
                break;
            case 3:
                try {
                    OTLogger.e(3, "OTPCDetail", "updating consent of parent : " + isChecked);
                    String parentId = fragment.groupData.getString("CustomGroupId");
                    fragment.otPublishersHeadlessSDK.updatePurposeConsent(parentId, isChecked);

                    UiEvent event = new UiEvent(7, 0);
                    event.id = parentId;
                    event.value = (isChecked ? 1 : 0);
                    UiHelper uiHelper = fragment.uiHelper;
                    ConsentEventListener eventListener = fragment.eventListener;
                    uiHelper.getClass();
                    UiHelper.sendEvent(event, eventListener);


                    SwitchCompat parentSwitch = fragment.consentSwitch;
                    if (!isChecked)
                        fragment.onParentSwitchOff(parentSwitch);

                    // Only this branch cascades to subgroups, for both on and off. It does so when
                    // the group's Type passes isPurposeType and bannerUiProperties is present and
                    // enabled. A missing Type throws only after the SDK update and event are done,
                    // so just the cascade is lost.
                    if (UiHelper.isPurposeType(fragment.groupData.getString("Type")) && fragment.bannerUiProperties != null && fragment.bannerUiProperties.isEnabled()) {
                        PreferenceCenterFragment.updateSubgroupConsents(fragment, isChecked);
                    }
                } catch (JSONException e) {
                    // Any JSON failure here is logged and not rethrown. The listener does not
                    // revert the switch, so it keeps its new checked state.
                    StringUtils.logJsonException(e, new StringBuilder("error while updating parent "), "OneTrust");
                }
                break;
            // Same as kind 3 without the subgroup cascade; subgroupConsentSwitch is handed on.
            case 4:
                try {
                    OTLogger.e(3, "OTPCDetail", "updating consent of parent : " + isChecked);
                    String parentId = fragment.groupData.getString("CustomGroupId");
                    fragment.otPublishersHeadlessSDK.updatePurposeConsent(parentId, isChecked);

                    UiEvent event = new UiEvent(7, 0);
                    event.id = parentId;
                    event.value = (isChecked ? 1 : 0);
                    UiHelper uiHelper = fragment.uiHelper;
                    ConsentEventListener eventListener = fragment.eventListener;
                    uiHelper.getClass();
                    UiHelper.sendEvent(event, eventListener);


                    SwitchCompat parentSwitch = fragment.subgroupConsentSwitch;
                    if (!isChecked)
                        fragment.onParentSwitchOff(parentSwitch);

                } catch (JSONException e) {
                    StringUtils.logJsonException(e, new StringBuilder("error while updating parent "), "OneTrust");
                }
                break;
            // Every kind outside 0 to 4 takes this legitimate-interest path with
            // legitInterestSwitch.
            default:
                try {
                    String parentId = fragment.groupData.getString("CustomGroupId");
                    fragment.otPublishersHeadlessSDK.updatePurposeLegitInterest(parentId, isChecked);
                    UiEvent event = new UiEvent(11, 0);
                    event.id = parentId;
                    event.value = isChecked ? 1 : 0;

                    UiHelper uiHelper = fragment.uiHelper;
                    ConsentEventListener eventListener = fragment.eventListener;
                    uiHelper.getClass();
                    UiHelper.sendEvent(event, eventListener);
                    SwitchCompat parentSwitch = fragment.legitInterestSwitch;
                    if (!isChecked)
                        fragment.onParentSwitchOff(parentSwitch);

                } catch (JSONException e) {
                    StringUtils.logJsonException(e, new StringBuilder("error while updating LegitInt parent "), "OneTrust");
                }
                break;
        }
    }
}
