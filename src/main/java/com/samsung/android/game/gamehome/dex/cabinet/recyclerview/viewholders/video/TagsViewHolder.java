/*
 * Shows a game's tags as clickable chips in a wrapping flexbox and passes a chip's tag name to the
 * given listener when it is clicked. The constructor binds the flexbox through ButterKnife.
 * setTags then inflates one chip per tag, sets its text and spoken description, and adds it,
 * building the chips only once per bound layout.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders.video;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult;
import com.samsung.android.game.gamehome.dex.discovery.controller.HoverTouchListener;
import com.samsung.android.game.gamehome.dex.tag.listener.TagClickListener;

import java.util.List;

public class TagsViewHolder extends BaseVideoViewHolder {

    private final TagClickListener listener;

    @BindView(R.id.game_info_tags_view)
    FlexboxLayout mFlexboxLayout;

    public TagsViewHolder(View itemView, TagClickListener listener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public View getItemView() {
        return mFlexboxLayout;
    }

    public void setTags(List<DetailInfoResult.DetailInfoGameItem.DetailInfoGameTagItem> tags) {
        // Returns early on a null or empty list, an unbound layout, or one that already has
        // children, so calling setTags again on a reused holder keeps the first chips instead of
        // adding duplicates.
        if (tags == null || tags.isEmpty() || mFlexboxLayout == null || mFlexboxLayout.getChildCount() > 0) {
            return;
        }

        mFlexboxLayout.setFlexWrap(FlexWrap.WRAP);
        mFlexboxLayout.setAlignItems(AlignItems.STRETCH);
        mFlexboxLayout.setJustifyContent(JustifyContent.CENTER);
        mFlexboxLayout.setAlignContent(AlignContent.STRETCH);

        // One hover listener instance is shared and attached to every chip.
        HoverTouchListener hoverTouchListener = new HoverTouchListener();

        LayoutInflater vi = (LayoutInflater) mFlexboxLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resources resources = mFlexboxLayout.getResources();
        for (int i = 0; i < tags.size(); i++) {
            // Inflating with the flexbox as parent but attachToRoot false gives the chip the
            // flexbox's layout params, and addView below attaches it.
            View v = vi.inflate(R.layout.dex_cabinet_tag_view, mFlexboxLayout, false);
            hoverTouchListener.attachTo(v);

            DetailInfoResult.DetailInfoGameItem.DetailInfoGameTagItem item = tags.get(i);
            // Held in a final local so the anonymous click handler captures this chip's own tag
            // name.
            final String tagName = item.tag_name;
            TextView textView = (TextView) v.findViewById(R.id.dex_tag_view_text);
            textView.setText(resources.getString(R.string.dex_tag_prefix, tagName));
            // Screen readers get the bare tag name plus a localized tag label instead of the
            // formatted display text.
            textView.setContentDescription(tagName + " " + resources.getString(R.string.DREAM_GH_TBOPT_TAG));

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTagClick(tagName);
                }
            });
            mFlexboxLayout.addView(v);
        }
    }
}
