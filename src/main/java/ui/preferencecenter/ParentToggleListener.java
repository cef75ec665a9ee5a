/*
 * Handles a click on a group's consent toggle (mode 0) or its legitimate-interest toggle (any
 * other mode) and passes that toggle's state up to the group's parent. It looks up the group JSON
 * at the stored position in the adapter's groupsArray, reads its "Parent" value, and calls
 * updateParentStatus with that value, the toggle's checked state and false.
 */
package ui.preferencecenter;

import android.view.View;

import logging.StringUtils;

public final class ParentToggleListener implements View.OnClickListener {
    public final int mode;
    public final ContinuationHolder owner;
    public final GroupItem holder;
    public final int position;

    /**
     * position is captured when the listener is made, so it must still index the same group in
     * groupsArray when the click arrives.
     */
    public ParentToggleListener(ContinuationHolder oTPCDetailsAdapter, GroupItem groupItem, int i, int i2) {
        this.mode = i2;
        this.owner = oTPCDetailsAdapter;
        this.holder = groupItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ContinuationHolder oTPCDetailsAdapter = this.owner;
                GroupItem groupItem = this.holder;
                int i = this.position;
                try {
                    // Settles the toggle's drawable on its current state before the checked value
                    // is read.
                    groupItem.consentToggle.jumpDrawablesToCurrentState();
                    oTPCDetailsAdapter.updateParentStatus(oTPCDetailsAdapter.groupsArray.getJSONObject(i).getString("Parent"), groupItem.consentToggle.isChecked(), false);
                    return;
                } catch (Exception e) {
                    StringUtils.logError(e, new StringBuilder("Error while setting parent status "), "OTPCDetailsAdapter");
                    return;
                }
            default:
                ContinuationHolder oTPCDetailsAdapter2 = this.owner;
                GroupItem groupItem2 = this.holder;
                int i2 = this.position;
                try {
                    groupItem2.legIntToggle.jumpDrawablesToCurrentState();
                    oTPCDetailsAdapter2.updateParentStatus(oTPCDetailsAdapter2.groupsArray.getJSONObject(i2).getString("Parent"), groupItem2.legIntToggle.isChecked(), false);
                    return;
                } catch (Exception e2) {
                    StringUtils.logError(e2, new StringBuilder("Error while setting parent status "), "OTPCDetailsAdapter");
                    return;
                }
        }
    }
}
