package com.raltarex.discovery.recyclerview.viewholders.base;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Base child View Holder of the RecyclerView that represent a non-header item in the list
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    /**
     * Adds nothing to RecyclerView.ViewHolder and serves as the common base type for non-header
     * rows.
     */
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
