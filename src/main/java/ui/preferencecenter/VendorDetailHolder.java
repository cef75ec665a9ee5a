/*
 * Looks up the views of one vendor row once, by resource id, when the holder is created: the name,
 * the consent and legitimate-interest switches, the expand icon, the dividers and the item layout.
 * ConsentSwitchListener casts its holder to this type in every mode except 0 and reads
 * consentSwitch from it.
 */
package ui.preferencecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public final class VendorDetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SwitchCompat consentSwitch;
    public final View dividerView;
    public final TextView nameView;
    public final ImageView showMoreIcon;
    public final RelativeLayout itemsLayout;
    public final View verticalDividerView;
    public final SwitchCompat legIntSwitch;

    public VendorDetailHolder(IabVendorAdapter iabVendorAdapter, View view) {
        super(view);
        // Makes the whole row clickable with this holder as its listener, but onClick has no body,
        // so a tap changes nothing.
        view.setOnClickListener(this);
        // findViewById returns null when the layout lacks an id. The fields are final, so each
        // keeps the result found here for the holder's whole life.
        this.nameView = (TextView) view.findViewById(R.id.vendor_name);
        TextView textView = (TextView) view.findViewById(R.id.vendors_privacy_notice);
        this.consentSwitch = (SwitchCompat) view.findViewById(R.id.switchButton);
        this.showMoreIcon = (ImageView) view.findViewById(R.id.show_more);
        this.legIntSwitch = (SwitchCompat) view.findViewById(R.id.legit_int_switchButton);
        this.dividerView = view.findViewById(R.id.view3);
        this.itemsLayout = (RelativeLayout) view.findViewById(R.id.vl_items);
        this.verticalDividerView = view.findViewById(R.id.ot_vertical_divider);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
