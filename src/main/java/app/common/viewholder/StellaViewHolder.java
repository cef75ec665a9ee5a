/*
 * Base RecyclerView holder whose subclasses fill the given item view from a data object in bind.
 */
package app.common.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StellaViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(Object obj);

    public StellaViewHolder(View view) {
        super(view);
    }
}
