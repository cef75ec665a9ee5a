/*
 * Caches the views of one preference center group row, found by id once in the constructor, so
 * each rebind by GroupsAdapter reuses them instead of searching the layout again.
 */
package ui.preferencecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final SwitchCompat consentSwitch;
    public final TextView groupNameText;
    public final View itemDivider;
    public final RelativeLayout itemsLayout;
    public final ImageView showMoreIcon;
    public final TextView vendorCountText;
    public final TextView alwaysActiveText;
    public final View verticalDivider;

    /**
     * findViewById returns null for an id absent from the inflated layout and that null is stored
     * as is; GroupsAdapter inflates ot_preference_center_item for every row.
     */
    public GroupViewHolder(View itemView) {
        super(itemView);
        this.groupNameText = (TextView) itemView.findViewById(R.id.group_name);
        this.vendorCountText = (TextView) itemView.findViewById(R.id.group_vendor_count);
        this.consentSwitch = (SwitchCompat) itemView.findViewById(R.id.consent_switch);
        this.alwaysActiveText = (TextView) itemView.findViewById(R.id.alwaysActiveText);
        this.itemDivider = itemView.findViewById(R.id.item_divider);
        this.showMoreIcon = (ImageView) itemView.findViewById(R.id.show_more);
        this.itemsLayout = (RelativeLayout) itemView.findViewById(R.id.items);
        this.verticalDivider = itemView.findViewById(R.id.ot_vertical_divider);
    }
}
