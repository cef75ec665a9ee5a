/*
 * Keeps typed references to the views of the settings terms fragment layout, whose root is a
 * FrameLayout rather than a ConstraintLayout. inflate builds the tree and calls bind, which looks
 * up seven child ids in order. These are the app bar views, a progress bar wrapped in its own
 * binding, a container, a WebView and a TextView. The constructor runs only after all seven are
 * found, so every field of an instance is non-null. Nothing changes after construction.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class SettingsTermsFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingAppBar;
    public final Toolbar collapsingToolbar;
    /**
     * Binding built from the progress_bar child; the progress views are reached through its
     * fields.
     */
    public final CommonProgressBarViewBinding progressBar;
    public final ConstraintLayout tncDetailContainer;
    public final WebView tncDetailDescription;
    public final TextView tncDetailDescriptionText;
    /**
     * The root is a FrameLayout, so getRoot returns that type.
     */
    private final FrameLayout rootView;

    private SettingsTermsFragmentBinding(FrameLayout rootView, AppBarLayout appBar, CollapsingToolbarLayout collapsingAppBar, Toolbar collapsingToolbar, CommonProgressBarViewBinding progressBar, ConstraintLayout tncDetailContainer, WebView tncDetailDescription, TextView tncDetailDescriptionText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingAppBar = collapsingAppBar;
        this.collapsingToolbar = collapsingToolbar;
        this.progressBar = progressBar;
        this.tncDetailContainer = tncDetailContainer;
        this.tncDetailDescription = tncDetailDescription;
        this.tncDetailDescriptionText = tncDetailDescriptionText;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static SettingsTermsFragmentBinding inflate(LayoutInflater inflater) {
        // Returns a detached root that got no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static SettingsTermsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false, so the call returns the inflated root; parent must be non-null when
        // attachToParent is true for the addView below.
        View root = inflater.inflate(R.layout.settings_terms_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsTermsFragmentBinding bind(View rootView) {
        String missingId;
        // i holds the id under test at each step, so a null lookup leaves it naming the first
        // missing view.
        int i = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar != null) {
            i = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_app_bar);
            if (collapsingAppBar != null) {
                i = R.id.collapsing_toolbar;
                Toolbar collapsingToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
                if (collapsingToolbar != null) {
                    i = R.id.progress_bar;
                    View progress_bar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                    if (progress_bar != null) {
                        // The nested bind runs before tnc_detail_container is looked up, so an
                        // exception from it ends this method before the remaining ids are checked.
                        CommonProgressBarViewBinding progressBar = CommonProgressBarViewBinding.bind(progress_bar);
                        i = R.id.tnc_detail_container;
                        ConstraintLayout tncDetailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.tnc_detail_container);
                        if (tncDetailContainer != null) {
                            i = R.id.tnc_detail_description;
                            WebView tncDetailDescription = (WebView) ViewBindings.findChildViewById(rootView, R.id.tnc_detail_description);
                            if (tncDetailDescription != null) {
                                i = R.id.tnc_detail_description_text;
                                TextView tncDetailDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tnc_detail_description_text);
                                if (tncDetailDescriptionText != null) {
                                    // The root must be a FrameLayout here or the cast throws
                                    // ClassCastException.
                                    return new SettingsTermsFragmentBinding((FrameLayout) rootView, appBar, collapsingAppBar, collapsingToolbar, progressBar, tncDetailContainer, tncDetailDescription, tncDetailDescriptionText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the three app bar views exist but progress_bar does not, i is
        // R.id.progress_bar and the message carries its resource name.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
