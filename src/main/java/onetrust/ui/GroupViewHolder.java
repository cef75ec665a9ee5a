/*
 * The view holder for a top-level group row. GroupsAdapter fills its public view fields right
 * after inflation and registers the holder as the row's click listener.
 */
package onetrust.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public TextView groupName;
    public TextView alwaysActiveText;
    public TextView statusText;
    public ImageView showMoreIcon;
    public LinearLayout groupLayout;

    public GroupViewHolder(View view) {
        super(view);
    }

    @Override
    public final void onClick(View view) {
    }
}
