/*
 * Looks up a related-game row's clickable layout, icon and title once, then exposes them so the
 * adapter can bind data and attach a click handler.
 */
package com.samsung.android.game.gamehome.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public class RelatedIconItemViewHolder extends RecyclerView.ViewHolder {
    private View layout;
    private ImageView icon;
    private TextView title;

    public RelatedIconItemViewHolder(View itemView) {
        super(itemView);
        // Clicks are attached to this inner layout rather than to itemView, so only that layout's
        // area responds.
        layout = itemView.findViewById(R.id.related_game_layout);
        icon = itemView.findViewById(R.id.related_game_icon);
        title = itemView.findViewById(R.id.related_game_title);
    }

    /**
     * Replaces any listener set on an earlier bind, so a recycled holder carries only the latest
     * one.
     */
    public void setItemClickListener(View.OnClickListener clickListener) {
        layout.setOnClickListener(clickListener);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitle() {
        return title;
    }
}
