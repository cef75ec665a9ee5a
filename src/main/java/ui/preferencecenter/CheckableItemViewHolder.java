/*
 * Row holder for a RecyclerView list that keeps a title, a check box and a divider in public
 * fields; the constructor assigns none of them, so all three start null.
 */
package ui.preferencecenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CheckableItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView titleText;
    public CheckBox checkBox;
    public View divider;

    @Override
    public final void onClick(View v) {
    }

    public CheckableItemViewHolder(View view) {
        super(view);
    }
}
