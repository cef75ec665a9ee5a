/*
 * Caches one card's views at construction and hands them out through getters, while the click
 * listener and the card's background colour are set on the card itself.
 */
package com.samsung.android.game.gamehome.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

/**
 * One related or category game as a card: its 6-second preview image under the player, a loading
 * view, and the icon, name and company below.
 */
class VideoItemHolder extends RecyclerView.ViewHolder {
    private final CardView cardLayout;
    private final View videoLayout;
    private final PlayerView playerView;
    private final ImageView previewImageView;
    private final View loadingView;
    private final ImageView iconImageView;
    private final TextView nameTextView;
    private final TextView companyTextView;

    VideoItemHolder(View itemView) {
        super(itemView);
        // The row's root view is itself the card, so this cast throws ClassCastException if the
        // inflated layout's root is not a CardView.
        cardLayout = (CardView) itemView;
        videoLayout = itemView.findViewById(R.id.related_game_video_layout);
        playerView = itemView.findViewById(R.id.player_view);
        previewImageView = itemView.findViewById(R.id.related_game_preview);
        loadingView = itemView.findViewById(R.id.related_game_loading);
        iconImageView = itemView.findViewById(R.id.related_game_icon);
        nameTextView = itemView.findViewById(R.id.related_game_title);
        companyTextView = itemView.findViewById(R.id.related_game_company);
    }

    /**
     * The listener is set on the root view rather than a child, so it covers the card as a whole;
     * it replaces any listener set earlier, since a view holds one click listener.
     */
    void setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    /**
     * Uses CardView's own background setter, which keeps the card's rounded shape, instead of
     * replacing the view background.
     */
    void setCardBackgroundColor(int color) {
        cardLayout.setCardBackgroundColor(color);
    }

    View getCardLayout() {
        return cardLayout;
    }

    View getVideoLayout() {
        return videoLayout;
    }

    PlayerView getPlayerView() {
        return playerView;
    }

    ImageView getPreviewImageView() {
        return previewImageView;
    }

    View getLoadingView() {
        return loadingView;
    }

    ImageView getIconImageView() {
        return iconImageView;
    }

    TextView getNameTextView() {
        return nameTextView;
    }

    TextView getCompanyTextView() {
        return companyTextView;
    }
}
