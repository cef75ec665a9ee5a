/*
 * Binds the curation card layout: a ConstraintLayout root holding two containers, a Lottie
 * highlight animation, a next button image, a custom scrolling RecyclerView, and title and
 * subtitle texts. bind resolves these seven required children in alphabetical order of their ID
 * names. Each cast fixes the class the layout must use for that ID. A missing child ends the walk
 * with a NullPointerException naming it, so no binding is ever built with some views absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.main.utility.CustomScrollRecyclerView;

public final class MainContentsCurationCardViewBinding implements ViewBinding {
    public final ConstraintLayout animationContainer;
    public final ConstraintLayout header;
    /**
     * The cast in bind requires highlight_animation to be a LottieAnimationView or subclass; any
     * other view class throws ClassCastException there.
     */
    public final LottieAnimationView highlightAnimation;
    public final ImageView nextButton;
    /**
     * Typed as the app's own CustomScrollRecyclerView, so the layout must declare that class or a
     * subclass under recycler_view, or bind throws ClassCastException.
     */
    public final CustomScrollRecyclerView recyclerView;
    /**
     * Private, with getRoot as its only accessor; the public fields are the children, set once in
     * the constructor.
     */
    private final ConstraintLayout rootView;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Private, so bind is the only source of instances, and it calls this only with all seven
     * children non-null.
     */
    private MainContentsCurationCardViewBinding(ConstraintLayout rootView, ConstraintLayout animationContainer, ConstraintLayout header, LottieAnimationView highlightAnimation, ImageView nextButton, CustomScrollRecyclerView recyclerView, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.animationContainer = animationContainer;
        this.header = header;
        this.highlightAnimation = highlightAnimation;
        this.nextButton = nextButton;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MainContentsCurationCardViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainContentsCurationCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here so the parent only shapes layout params; the
        // manual addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.main_contents_curation_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainContentsCurationCardViewBinding bind(View rootView) {
        // i is updated before each lookup, so when a null check fails, i names the view that was
        // missing.
        int i = R.id.animation_container;
        ConstraintLayout animationContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.animation_container);
        if (animationContainer != null) {
            i = R.id.header;
            ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.header);
            if (header != null) {
                i = R.id.highlight_animation;
                LottieAnimationView highlightAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.highlight_animation);
                if (highlightAnimation != null) {
                    i = R.id.next_button;
                    ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.next_button);
                    if (nextButton != null) {
                        i = R.id.recycler_view;
                        // Lookup order does not follow on-screen order; it only decides which
                        // missing view is reported first.
                        CustomScrollRecyclerView recyclerView = (CustomScrollRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                        if (recyclerView != null) {
                            i = R.id.subtitle;
                            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                            if (subtitle != null) {
                                i = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                if (title != null) {
                                    // Only reached after all seven checks pass. The root cast here
                                    // throws ClassCastException if the layout's root is not a
                                    // ConstraintLayout.
                                    return new MainContentsCurationCardViewBinding((ConstraintLayout) rootView, animationContainer, header, highlightAnimation, nextButton, recyclerView, subtitle, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except subtitle, five checks pass, i ends as
        // R.id.subtitle, title is never searched for, and the message gives subtitle's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
