/*
 * Binds the views of the main_contents_my_games_card_landscape_item_view layout to fields: icons,
 * a name and play-time texts, a blur background, a divider and nested containers. inflate and
 * inflateWithParent inflate that layout and pass its root to bind. bind requires eleven child ids
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. The root
 * fills both rootView and container, so a returned binding holds twelve distinct views across
 * thirteen fields.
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

public final class MyGamesCardLandscapeItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView arrowIcon;

    public final RealtimeBlurView blurBackground;

    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    public final ConstraintLayout container;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View divider;

    public final ImageView galaxyAppIcon;

    public final ImageView gameIcon;

    public final TextView gameName;

    public final ConstraintLayout gameNameContainer;

    public final TextView lastPlayTime;

    public final TextView totalPlayTime;

    public final ConstraintLayout typeContainer;

    public final ImageView typeIcon;

    /**
     * Arguments follow bind's lookup order. The four ConstraintLayouts, three TextViews and four
     * ImageViews are told apart only by position, and the first and fourth arguments are both the
     * root.
     */
    private MyGamesCardLandscapeItemBinding(ConstraintLayout paramConstraintLayout1, ImageView paramImageView1, RealtimeBlurView paramRealtimeBlurView, ConstraintLayout paramConstraintLayout2, View paramView, ImageView paramImageView2, ImageView paramImageView3, TextView paramTextView1, ConstraintLayout paramConstraintLayout3, TextView paramTextView2, TextView paramTextView3, ConstraintLayout paramConstraintLayout4, ImageView paramImageView4) {
        this.rootView = paramConstraintLayout1;
        this.arrowIcon = paramImageView1;
        this.blurBackground = paramRealtimeBlurView;
        this.container = paramConstraintLayout2;
        this.divider = paramView;
        this.galaxyAppIcon = paramImageView2;
        this.gameIcon = paramImageView3;
        this.gameName = paramTextView1;
        this.gameNameContainer = paramConstraintLayout3;
        this.lastPlayTime = paramTextView2;
        this.totalPlayTime = paramTextView3;
        this.typeContainer = paramConstraintLayout4;
        this.typeIcon = paramImageView4;
    }

    /**
     * Each lookup runs only if the one before it succeeded, with i set to its id first, so a null
     * result leaves i naming the missing view. For example, if last_play_time is absent, the
     * checks stop there and the message uses the resource name of R.id.last_play_time.
     */
    public static MyGamesCardLandscapeItemBinding bind(View paramView) {
        View view;
        int i = R.id.arrow_icon;
        ImageView imageView = ViewBindings.findChildViewById(paramView, i);
        if (imageView != null) {
            i = R.id.blur_background;
            RealtimeBlurView realtimeBlurView = ViewBindings.findChildViewById(paramView, i);
            if (realtimeBlurView != null) {
                // The cast comes after the blur_background lookup. A root that is not a
                // ConstraintLayout therefore throws ClassCastException only once the first two
                // views are found.
                ConstraintLayout constraintLayout = (ConstraintLayout)paramView;
                i = R.id.divider;
                // view holds the divider. It is found without a type and stored as a plain View.
                view = ViewBindings.findChildViewById(paramView, i);
                if (view != null) {
                    i = R.id.galaxy_app_icon;
                    ImageView imageView1 = ViewBindings.findChildViewById(paramView, i);
                    if (imageView1 != null) {
                        i = R.id.game_icon;
                        ImageView imageView2 = ViewBindings.findChildViewById(paramView, i);
                        if (imageView2 != null) {
                            i = R.id.game_name;
                            TextView textView1 = ViewBindings.findChildViewById(paramView, i);
                            if (textView1 != null) {
                                i = R.id.game_name_container;
                                ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(paramView, i);
                                if (constraintLayout1 != null) {
                                    i = R.id.last_play_time;
                                    TextView textView2 = ViewBindings.findChildViewById(paramView, i);
                                    if (textView2 != null) {
                                        i = R.id.total_play_time;
                                        TextView textView3 = ViewBindings.findChildViewById(paramView, i);
                                        if (textView3 != null) {
                                            i = R.id.type_container;
                                            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(paramView, i);
                                            if (constraintLayout2 != null) {
                                                i = R.id.type_icon;
                                                ImageView imageView3 = ViewBindings.findChildViewById(paramView, i);
                                                if (imageView3 != null)
                                                    return new MyGamesCardLandscapeItemBinding(constraintLayout, imageView, realtimeBlurView, constraintLayout, view, imageView1, imageView2, textView1, constraintLayout1, textView2, textView3, constraintLayout2, imageView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup, and i is not changed after that lookup, so the
        // message names exactly that view.
        String resourceName = paramView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static MyGamesCardLandscapeItemBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflateWithParent(paramLayoutInflater, null, false);
    }

    /**
     * The inflater itself never attaches. paramViewGroup must be non-null when paramBoolean is
     * true, because the root is then added with addView; otherwise a non-null parent only supplies
     * layout params.
     */
    public static MyGamesCardLandscapeItemBinding inflateWithParent(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        View view = paramLayoutInflater.inflate(R.layout.main_contents_my_games_card_landscape_item_view, paramViewGroup, false);
        if (paramBoolean)
            paramViewGroup.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
