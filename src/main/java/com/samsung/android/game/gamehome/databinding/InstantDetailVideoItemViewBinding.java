/*
 * Binds a video item whose ConstraintLayout root holds one required PlayerView child, exposed as
 * exoPlayer.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class InstantDetailVideoItemViewBinding implements ViewBinding {

    @NonNull
    public final PlayerView exoPlayer;
    @NonNull
    private final ConstraintLayout rootView;

    private InstantDetailVideoItemViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PlayerView playerView) {
        this.rootView = constraintLayout;
        this.exoPlayer = playerView;
    }

    /**
     * With a single required child there is no tracking variable: either the lookup succeeds and
     * the binding is built, or the exception names R.id.exo_player directly. The root is cast to
     * ConstraintLayout only after the player is found.
     */
    @NonNull
    public static InstantDetailVideoItemViewBinding bind(@NonNull View view) {
        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, R.id.exo_player);
        if (playerView != null) {
            return new InstantDetailVideoItemViewBinding((ConstraintLayout) view, playerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.exo_player)));
    }

    @NonNull
    public static InstantDetailVideoItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static InstantDetailVideoItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the item itself, not the parent, reaches bind. When z is
        // true, viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.instant_detail_video_item_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
