/*
 * Keeps typed references to the views of the portrait my-games card layout, including a
 * RealtimeBlurView from the com.github.mmin18 blur library. inflate builds the tree and calls
 * bind, which looks up nine child ids in order. bind takes the card container from the root itself
 * instead of by id. The constructor runs only when every lookup succeeds, so all eleven fields of
 * an instance are non-null. getRoot and cardContainer return the same object, and the class holds
 * no other state.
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

import com.github.mmin18.widget.RealtimeBlurView;
import com.samsung.android.game.gamehome.R;

public final class MyGamesCardPortraitItemViewBinding implements ViewBinding {
    public final ImageView arrowIcon;
    public final RealtimeBlurView blurBackground;
    /**
     * Same object as the private rootView; bind assigns it by casting the root rather than by a
     * child lookup.
     */
    public final ConstraintLayout cardContainer;
    public final ImageView galaxyAppIcon;
    public final ImageView gameIcon;
    public final TextView gameName;
    public final ConstraintLayout gameNameContainer;
    public final TextView lastPlayTime;
    public final ConstraintLayout typeContainer;
    public final ImageView typeIcon;
    /**
     * Root of the inflated tree, returned by getRoot.
     */
    private final ConstraintLayout rootView;

    private MyGamesCardPortraitItemViewBinding(ConstraintLayout rootView, ImageView arrowIcon, RealtimeBlurView blurBackground, ConstraintLayout cardContainer, ImageView galaxyAppIcon, ImageView gameIcon, TextView gameName, ConstraintLayout gameNameContainer, TextView lastPlayTime, ConstraintLayout typeContainer, ImageView typeIcon) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.blurBackground = blurBackground;
        this.cardContainer = cardContainer;
        this.galaxyAppIcon = galaxyAppIcon;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.gameNameContainer = gameNameContainer;
        this.lastPlayTime = lastPlayTime;
        this.typeContainer = typeContainer;
        this.typeIcon = typeIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MyGamesCardPortraitItemViewBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static MyGamesCardPortraitItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and calling addView separately keeps the inflated root as the value
        // passed to bind; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.main_contents_my_games_card_portrait_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyGamesCardPortraitItemViewBinding bind(View rootView) {
        String missingId;
        // i records the id being checked so that, after a null lookup, the code below can name the
        // first missing view.
        int i = R.id.arrow_icon;
        ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrow_icon);
        if (arrowIcon != null) {
            i = R.id.blur_background;
            RealtimeBlurView blurBackground = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, R.id.blur_background);
            if (blurBackground != null) {
                // The container comes from a cast of the root, so it needs no null check and i is
                // left unchanged; a root of any other class fails here with ClassCastException.
                ConstraintLayout cardContainer = (ConstraintLayout) rootView;
                i = R.id.galaxy_app_icon;
                ImageView galaxyAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.galaxy_app_icon);
                if (galaxyAppIcon != null) {
                    i = R.id.game_icon;
                    ImageView gameIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.game_icon);
                    if (gameIcon != null) {
                        i = R.id.game_name;
                        TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, R.id.game_name);
                        if (gameName != null) {
                            i = R.id.game_name_container;
                            ConstraintLayout gameNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.game_name_container);
                            if (gameNameContainer != null) {
                                i = R.id.last_play_time;
                                TextView lastPlayTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.last_play_time);
                                if (lastPlayTime != null) {
                                    i = R.id.type_container;
                                    ConstraintLayout typeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.type_container);
                                    if (typeContainer != null) {
                                        i = R.id.type_icon;
                                        ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.type_icon);
                                        if (typeIcon != null) {
                                            // rootView is passed twice, once as the root and once
                                            // as cardContainer.
                                            return new MyGamesCardPortraitItemViewBinding((ConstraintLayout) rootView, arrowIcon, blurBackground, cardContainer, galaxyAppIcon, gameIcon, gameName, gameNameContainer, lastPlayTime, typeContainer, typeIcon);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through game_name exists but game_name_container does not, i
        // equals R.id.game_name_container and the message carries its resource name.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
