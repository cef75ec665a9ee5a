/*
 * Caches the views of one collapsible description row (heading, body text, optional inline image
 * and expand button), so the adapter can reuse one holder type for the game, perks and coupon
 * sections.
 */
package com.samsung.android.game.gamehome.registration.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public class DescriptionViewHolder extends RecyclerView.ViewHolder {
    private View expandButton;
    private ImageView image;
    private TextView text;
    private TextView title;

    public DescriptionViewHolder(View itemView) {
        super(itemView);
        this.image = (ImageView) itemView.findViewById(R.id.pre_detail_description_image);
        this.title = (TextView) itemView.findViewById(R.id.pre_detail_description_title);
        this.text = (TextView) itemView.findViewById(R.id.pre_detail_description_text);
        // The adapter attaches the click listener to this button on each bind rather than here,
        // because the listener needs to know which section the row shows.
        this.expandButton = itemView.findViewById(R.id.pre_detail_description_expand_button);
    }

    public View getExpandButton() {
        return this.expandButton;
    }

    public ImageView getImage() {
        return this.image;
    }

    public TextView getText() {
        return this.text;
    }

    public TextView getTitle() {
        return this.title;
    }
}
