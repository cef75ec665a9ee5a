/*
 * Dispatches a click to one of ContinuationHolder's two static handlers, passing the bound adapter
 * and the group JSON.
 */
package ui.preferencecenter;

import android.view.View;

import org.json.JSONObject;

public final class DetailClickListener implements View.OnClickListener {
    public final int mode;
    public final ContinuationHolder owner;
    public final JSONObject data;

    public DetailClickListener(ContinuationHolder oTPCDetailsAdapter, JSONObject jSONObject, int i) {
        this.mode = i;
        this.owner = oTPCDetailsAdapter;
        this.data = jSONObject;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Modes 0 and 1 both call handlePrimaryClick, and 2 or any other value calls
        // handleSecondaryClick. The mode only chooses between these two handlers.
        switch (this.mode) {
            case 0:
                ContinuationHolder.handlePrimaryClick(this.owner, this.data);
                return;
            case 1:
                ContinuationHolder.handlePrimaryClick(this.owner, this.data);
                return;
            case 2:
                ContinuationHolder.handleSecondaryClick(this.owner, this.data);
                return;
            default:
                ContinuationHolder.handleSecondaryClick(this.owner, this.data);
                return;
        }
    }
}
