/*
 * Wraps the inflated fullscreen video layout so callers reach its ConstraintLayout root and its
 * one PlayerView child as typed references. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up the player view once and throws if it is absent, so a returned binding
 * never holds a null player view.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class ActivityFullscreenVideoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final PlayerView fullscreenPlayerView;

    private ActivityFullscreenVideoBinding(ConstraintLayout rootView, PlayerView fullscreenPlayerView) {
        this.rootView = rootView;
        this.fullscreenPlayerView = fullscreenPlayerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityFullscreenVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFullscreenVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Attaching is done by
        // hand below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_fullscreen_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFullscreenVideoBinding bind(View rootView) {
        // A child found under this ID but not of type PlayerView or a subclass makes this cast
        // throw ClassCastException.
        PlayerView fullscreenPlayerView = (PlayerView) ViewBindings.findChildViewById(rootView, R.id.fullscreen_player_view);
        if (fullscreenPlayerView != null) {
            return new ActivityFullscreenVideoBinding((ConstraintLayout) rootView, fullscreenPlayerView);
        }
        // Reached only when the lookup returned null. getResourceName turns the ID into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fullscreen_player_view)));
    }
}
