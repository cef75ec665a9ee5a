/*
 * Caches the detail page's first-row views once, in the constructor, so binding code reuses them
 * instead of searching the tree again. Text for name, company, genre and price is written through
 * setters, and updateLayout then hides whichever of company, genre and price is empty. Every other
 * view is handed out by a getter for the caller to fill. The holder keeps no data of its own
 * beyond these view references.
 */
package com.samsung.android.game.gamehome.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.gamehome.R;

/**
 * The detail page's first row: header background, icon, name, company, genre and price, the
 * action button, the video (or YouTube) block, tags, the weekly stats and the related header.
 */
class DetailInfoHolder extends RecyclerView.ViewHolder {
    private final View headerBackgroundView;
    private final ImageView iconImageView;
    private final TextView nameTextView;
    private final TextView companyTextView;
    private final TextView genreTextView;
    private final TextView priceTypeTextView;
    private final View actionButton;
    private final View videoLayout;
    private final View tagsLayout;
    private final FlexboxLayout tagsFlexbox;
    private final View statsLayout;
    private final View statsChartView;
    private final TextView playersTextView;
    private final TextView playTimeTextView;
    private final View relatedHeaderLayout;
    private final TextView relatedHeaderTextView;

    /**
     * findViewById returns null for an ID absent from the row's layout, and that null would be
     * stored and later returned by the matching getter.
     */
    DetailInfoHolder(View itemView) {
        super(itemView);
        headerBackgroundView = itemView.findViewById(R.id.detail_header_background);
        iconImageView = itemView.findViewById(R.id.detail_game_icon);
        nameTextView = itemView.findViewById(R.id.detail_game_title);
        companyTextView = itemView.findViewById(R.id.detail_game_publisher);
        genreTextView = itemView.findViewById(R.id.detail_game_genre);
        priceTypeTextView = itemView.findViewById(R.id.detail_game_price_type);
        actionButton = itemView.findViewById(R.id.detail_action_button);
        videoLayout = itemView.findViewById(R.id.detail_video_layout);
        tagsLayout = itemView.findViewById(R.id.detail_tags_layout);
        tagsFlexbox = itemView.findViewById(R.id.detail_tags_flexbox);
        statsLayout = itemView.findViewById(R.id.detail_stats_layout);
        statsChartView = itemView.findViewById(R.id.detail_stats_chart);
        playersTextView = itemView.findViewById(R.id.detail_stats_players);
        playTimeTextView = itemView.findViewById(R.id.detail_stats_play_time);
        relatedHeaderLayout = itemView.findViewById(R.id.detail_related_header);
        relatedHeaderTextView = itemView.findViewById(R.id.detail_related_header_title);
    }

    /**
     * The setters only write text and never change visibility, so updateLayout has to run after
     * them for an empty value to collapse its view.
     */
    void setName(String name) {
        nameTextView.setText(name);
    }

    void setCompany(String company) {
        companyTextView.setText(company);
    }

    void setGenre(String genre) {
        genreTextView.setText(genre);
    }

    void setPriceType(String priceType) {
        priceTypeTextView.setText(priceType);
    }

    /** Company, genre and price take no room while they are empty. */
    void updateLayout() {
        // Reads each view's current text, so it must follow the setters. With genre set to an
        // empty string and company to a name, genre becomes GONE and company VISIBLE; a later
        // non-empty setGenre stays hidden until updateLayout runs again. The name view is not in
        // the array, so updateLayout never changes its visibility.
        for (TextView textView : new TextView[]{companyTextView, genreTextView, priceTypeTextView}) {
            textView.setVisibility(TextUtils.isEmpty(textView.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Getters return the cached views themselves, so callers change the row's views in place.
     */
    View getHeaderBackgroundView() {
        return headerBackgroundView;
    }

    ImageView getIconImageView() {
        return iconImageView;
    }

    View getActionButton() {
        return actionButton;
    }

    View getVideoLayout() {
        return videoLayout;
    }

    View getTagsLayout() {
        return tagsLayout;
    }

    FlexboxLayout getTagsFlexbox() {
        return tagsFlexbox;
    }

    View getStatsLayout() {
        return statsLayout;
    }

    View getStatsChartView() {
        return statsChartView;
    }

    TextView getPlayersTextView() {
        return playersTextView;
    }

    TextView getPlayTimeTextView() {
        return playTimeTextView;
    }

    View getRelatedHeaderLayout() {
        return relatedHeaderLayout;
    }

    TextView getRelatedHeaderTextView() {
        return relatedHeaderTextView;
    }
}
