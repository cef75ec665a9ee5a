/*
 * Connects a VideoPreviewViewHolder's player view, loading progress bar, background and shadow
 * images, and play and pause buttons to views in the given layout, then nulls them on unbind. All
 * six lookups must succeed for the constructor to finish, and unbind is allowed once per binding.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.viewholders.video;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.samsung.android.game.gamehome.R;

public class VideoPreviewViewHolder_ViewBinding implements Unbinder {

    private VideoPreviewViewHolder target;

    public VideoPreviewViewHolder_ViewBinding(VideoPreviewViewHolder target, View view) {
        this.target = target;

        target.mVideoPlayerView = Utils
                .findRequiredViewAsType(view, R.id.game_info_preview, "field 'mVideoPlayerView'", SimpleExoPlayerView.class);
        target.mVideoProgressBar = Utils
                .findRequiredViewAsType(view, R.id.game_info_video_progress, "field 'mVideoProgressBar'", ProgressBar.class);
        target.mBackgroundView = Utils
                .findRequiredViewAsType(view, R.id.game_info_background, "field 'mBackgroundView'", ImageView.class);
        target.mBackgroundShadowView = Utils
                .findRequiredViewAsType(view, R.id.game_info_background_shadow, "field 'mBackgroundShadowView'", ImageView.class);
        // exo_play and exo_pause are the ids ExoPlayer's control layout uses for its buttons. The
        // lookup searches the whole given view, so the buttons are found wherever that layout is
        // nested inside it.
        target.playButton = Utils
                .findRequiredViewAsType(view, R.id.exo_play, "field 'playButton'", ImageButton.class);
        target.pauseButton = Utils
                .findRequiredViewAsType(view, R.id.exo_pause, "field 'pauseButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        VideoPreviewViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a second unbind call hits the check above.
        this.target = null;

        target.mVideoPlayerView = null;
        target.mVideoProgressBar = null;
        target.mBackgroundView = null;
        target.mBackgroundShadowView = null;
        target.playButton = null;
        target.pauseButton = null;
    }
}
