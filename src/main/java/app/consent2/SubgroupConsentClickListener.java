/*
 * Relays a click on a preference-center parent switch to the fragment's handleParentSwitchClick.
 * kind 0 uses consentSwitch, 1 uses subgroupConsentSwitch and any other value uses
 * legitInterestSwitch, the only switch passed with true.
 */
package app.consent2;

import android.view.View;

import logging.StringUtils;

public final class SubgroupConsentClickListener implements View.OnClickListener {

    public final int kind;
    public final PreferenceCenterFragment fragment;

    public SubgroupConsentClickListener(PreferenceCenterFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PreferenceCenterFragment fragment = this.fragment;

        switch (this.kind) {
            default:
                try {
                    // jumpDrawablesToCurrentState ends the switch's drawable animations before the
                    // change is handled.
                    fragment.legitInterestSwitch.jumpDrawablesToCurrentState();
                    fragment.handleParentSwitchClick(fragment.legitInterestSwitch, true);
                } catch (Exception e) {
                    StringUtils.logException(e, new StringBuilder("error in setting subgroup consent parent "), "OneTrust");
                }
                break;

            case 0:
                try {
                    fragment.consentSwitch.jumpDrawablesToCurrentState();
                    fragment.handleParentSwitchClick(fragment.consentSwitch, false);
                } catch (Exception e) {
                    StringUtils.logException(e, new StringBuilder("error in setting subgroup consent parent "), "OneTrust");
                }
                break;

            case 1:
                try {
                    fragment.subgroupConsentSwitch.jumpDrawablesToCurrentState();
                    fragment.handleParentSwitchClick(fragment.subgroupConsentSwitch, false);
                } catch (Exception e) {
                    StringUtils.logException(e, new StringBuilder("error in setting subgroup consent parent "), "OneTrust");
                }
                break;
        }
    }
}
