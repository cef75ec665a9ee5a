/*
 * Looks up the name, privacy notice, consent switch and divider views of one vendor row once by
 * id. ConsentSwitchListener casts its holder to this type in mode 0.
 */
package ui.preferencecenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public final class VendorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SwitchCompat consentSwitch;
    public final View dividerView;
    public final TextView nameView;
    public final TextView privacyNoticeView;

    public VendorViewHolder(View view) {
        super(view);
        // Registers this holder as the row's click listener, which makes the row clickable, but
        // onClick has no body, so taps do nothing.
        view.setOnClickListener(this);
        this.nameView = (TextView) view.findViewById(R.id.vendor_name);
        this.privacyNoticeView = (TextView) view.findViewById(R.id.vendors_privacy_notice);
        this.consentSwitch = (SwitchCompat) view.findViewById(R.id.switchButton);
        this.dividerView = view.findViewById(R.id.view3);
        RelativeLayout itemsLayout = (RelativeLayout) view.findViewById(R.id.vl_items);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
