/*
 * Keeps typed references to the views of the play log time detail item layout: a ConstraintLayout
 * root, exposed twice, plus five child views. inflate builds the tree and calls bind, which casts
 * the root and then looks up the five child ids in order. It constructs the binding only if all
 * five are found. A missing child ends in a NullPointerException naming its id.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class PlayLogTimeDetailItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView; bind fills it by casting the root, not by id lookup.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView gameIcon;
    public final TextView gameName;
    public final TextView rankImageBackground;
    public final TextView rankText;
    public final TextView totalPlayTime;

    private PlayLogTimeDetailItemBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, ImageView gameIcon, TextView gameName, TextView rankImageBackground, TextView rankText, TextView totalPlayTime) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.rankImageBackground = rankImageBackground;
        this.rankText = rankText;
        this.totalPlayTime = totalPlayTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PlayLogTimeDetailItemBinding inflate(LayoutInflater inflater) {
        // No parent: the root is returned detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    public static PlayLogTimeDetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the result; with attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.each_play_log_time_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlayLogTimeDetailItemBinding bind(View rootView) {
        String missingId;
        // The root cast runs before any lookup, so a root of the wrong class throws
        // ClassCastException before any child id is checked.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // i names the view being checked, so after a null lookup it identifies the first missing
        // one.
        int i = R.id.game_icon;
        ImageView gameIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.game_icon);
        if (gameIcon != null) {
            i = R.id.game_name;
            TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, R.id.game_name);
            if (gameName != null) {
                i = R.id.rank_image_background;
                TextView rankImageBackground = (TextView) ViewBindings.findChildViewById(rootView, R.id.rank_image_background);
                if (rankImageBackground != null) {
                    i = R.id.rank_text;
                    TextView rankText = (TextView) ViewBindings.findChildViewById(rootView, R.id.rank_text);
                    if (rankText != null) {
                        i = R.id.total_play_time;
                        TextView totalPlayTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.total_play_time);
                        if (totalPlayTime != null) {
                            return new PlayLogTimeDetailItemBinding((ConstraintLayout) rootView, rootLayout, gameIcon, gameName, rankImageBackground, rankText, totalPlayTime);
                        }
                    }
                }
            }
        }
        // Example: with game_icon and game_name present but rank_image_background absent, i is
        // R.id.rank_image_background and the message names it.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
