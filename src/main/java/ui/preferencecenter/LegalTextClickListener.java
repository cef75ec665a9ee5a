/*
 * Opens the legal text URL taken from the SDK's common data, using the adapter's context, when the
 * bound view is clicked.
 */
package ui.preferencecenter;

import android.view.View;

import consent.ConsentUtils;

public final class LegalTextClickListener implements View.OnClickListener {
    public final int mode;
    public final ContinuationHolder owner;

    public LegalTextClickListener(ContinuationHolder oTPCDetailsAdapter, int i) {
        this.mode = i;
        this.owner = oTPCDetailsAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Both branches make the same call and read the key fresh on each click, so a change in
        // common data is picked up the next time.
        switch (this.mode) {
            case 0:
                ContinuationHolder oTPCDetailsAdapter = this.owner;
                ConsentUtils.openUrl(oTPCDetailsAdapter.context, oTPCDetailsAdapter.sdk.getCommonData().optString("IabLegalTextUrl"));
                return;
            default:
                ContinuationHolder oTPCDetailsAdapter2 = this.owner;
                ConsentUtils.openUrl(oTPCDetailsAdapter2.context, oTPCDetailsAdapter2.sdk.getCommonData().optString("IabLegalTextUrl"));
                return;
        }
    }
}
