/*
 * Holds a vendor header row. Its three view fields are not set by the constructor and stay null
 * until the binding code assigns them.
 */
package ui.preferencecenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VendorHeaderHolder extends RecyclerView.ViewHolder {

    public LinearLayout containerLayout;
    public TextView descriptionView;
    public TextView nameView;


    public VendorHeaderHolder(View view) {
        super(view);
    }
}
