/*
 * The view holder for a subgroup row. Its public view fields start null and are assigned by
 * GroupsAdapter in mode 1 right after construction.
 */
package onetrust.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SubgroupViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout groupLayout;
    public TextView groupName;
    public TextView alwaysActiveText;
    public TextView statusText;
    public ImageView showMoreIcon;

    public SubgroupViewHolder(View itemView) {
        super(itemView);
    }
}
