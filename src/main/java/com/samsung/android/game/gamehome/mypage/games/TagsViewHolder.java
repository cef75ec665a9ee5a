/*
 * Holds the tag row's views: the outer layout the adapter shows, hides or disables, and the
 * FlexboxLayout it fills with tags.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.gamehome.R;

public class TagsViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private FlexboxLayout tagsLayout;

    public TagsViewHolder(View itemView) {
        super(itemView);
        // Looked up once per holder, so each bind reuses them.
        rootView = itemView.findViewById(R.id.my_games_tags_layout);
        tagsLayout = itemView.findViewById(R.id.my_games_tags);
    }

    public View getRoot() {
        return rootView;
    }

    public FlexboxLayout getTagsLayout() {
        return tagsLayout;
    }
}
