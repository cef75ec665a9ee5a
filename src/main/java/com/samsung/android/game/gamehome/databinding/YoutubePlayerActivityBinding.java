/*
 * Wraps youtube_player_activity: a FrameLayout root holding one YouTubePlayerView, which bind
 * finds and exposes as youTubePlayerView. inflate forwards to inflateAndAttach, which builds the
 * tree and calls bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.youtube.player.YouTubePlayerView;
import com.samsung.android.game.gamehome.R;

public final class YoutubePlayerActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final YouTubePlayerView youTubePlayerView;

    private YoutubePlayerActivityBinding(FrameLayout frameLayout, YouTubePlayerView youTubePlayerView) {
        this.rootView = frameLayout;
        this.youTubePlayerView = youTubePlayerView;
    }

    public static YoutubePlayerActivityBinding bind(View view) {
        // The ID is the mixed-case youTubePlayerView. With a single lookup, the error below names
        // it directly.
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(view, R.id.youTubePlayerView);
        if (youTubePlayerView != null) {
            // The root is cast to FrameLayout only after the player view is found, so a wrong root
            // type fails with ClassCastException.
            return new YoutubePlayerActivityBinding((FrameLayout) view, youTubePlayerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.youTubePlayerView)));
    }

    public static YoutubePlayerActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * Inflated unattached and added by hand only when attachToParent is true. That branch requires
     * a non-null viewGroup.
     */
    public static YoutubePlayerActivityBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.youtube_player_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
