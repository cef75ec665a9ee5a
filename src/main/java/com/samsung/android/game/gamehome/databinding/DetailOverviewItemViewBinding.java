/*
 * Binds the detail_overview_item_view layout: a ConstraintLayout root plus twelve required
 * children, including image and text views, a button and nested layouts. bind resolves the
 * children one by one in alphabetical field order. The first ID that finds no view ends the search
 * with a NullPointerException naming that ID, and later IDs are never checked. Both inflate
 * overloads feed into bind, so a binding object exists only when every field is non-null. Views
 * are stored once as public final fields, so the binding stays tied to the view tree it was built
 * from.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class DetailOverviewItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final Button downloadButton;

    /**
     * Looked up by ID below the root, unlike rootView, which is the root itself.
     */
    @NonNull
    public final ConstraintLayout extraInfoLayout;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final TextView gamePublisher;

    @NonNull
    public final TextView gameTitle;

    @NonNull
    public final TextView genrePriceView;

    @NonNull
    public final LinearLayout gradeGenrePriceLayout;

    @NonNull
    public final ImageView gradeImageView;

    @NonNull
    public final ImageView gradeInfoView;

    @NonNull
    public final TextView gradeTextView;

    @NonNull
    public final ConstraintLayout infoContainer;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private DetailOverviewItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView badge, @NonNull Button downloadButton,
            @NonNull ConstraintLayout extraInfoLayout, @NonNull ImageView gameIcon,
            @NonNull TextView gamePublisher, @NonNull TextView gameTitle,
            @NonNull TextView genrePriceView, @NonNull LinearLayout gradeGenrePriceLayout,
            @NonNull ImageView gradeImageView, @NonNull ImageView gradeInfoView,
            @NonNull TextView gradeTextView, @NonNull ConstraintLayout infoContainer) {
        this.rootView = rootView;
        this.badge = badge;
        this.downloadButton = downloadButton;
        this.extraInfoLayout = extraInfoLayout;
        this.gameIcon = gameIcon;
        this.gamePublisher = gamePublisher;
        this.gameTitle = gameTitle;
        this.genrePriceView = genrePriceView;
        this.gradeGenrePriceLayout = gradeGenrePriceLayout;
        this.gradeImageView = gradeImageView;
        this.gradeInfoView = gradeInfoView;
        this.gradeTextView = gradeTextView;
        this.infoContainer = infoContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailOverviewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailOverviewItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation followed by a manual addView keeps the inflated view as the returned
        // root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.detail_overview_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailOverviewItemViewBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its ID.
        int id;
        missingId: {
            // findChildViewById returns null when no view below the root carries the ID, and that
            // null is what sends control to the break.
            ImageView badge = ViewBindings.findChildViewById(rootView, R.id.badge);
            if (badge == null) {
                id = R.id.badge;
                break missingId;
            }

            // The declared type is Button; a view with this ID of an unrelated class fails with
            // ClassCastException, not with the missing-view message.
            Button downloadButton = ViewBindings.findChildViewById(rootView, R.id.download_button);
            if (downloadButton == null) {
                id = R.id.download_button;
                break missingId;
            }

            ConstraintLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, R.id.extra_info_layout);
            if (extraInfoLayout == null) {
                id = R.id.extra_info_layout;
                break missingId;
            }

            ImageView gameIcon = ViewBindings.findChildViewById(rootView, R.id.game_icon);
            if (gameIcon == null) {
                id = R.id.game_icon;
                break missingId;
            }

            TextView gamePublisher = ViewBindings.findChildViewById(rootView, R.id.game_publisher);
            if (gamePublisher == null) {
                id = R.id.game_publisher;
                break missingId;
            }

            TextView gameTitle = ViewBindings.findChildViewById(rootView, R.id.game_title);
            if (gameTitle == null) {
                id = R.id.game_title;
                break missingId;
            }

            TextView genrePriceView = ViewBindings.findChildViewById(rootView, R.id.genre_price_view);
            if (genrePriceView == null) {
                id = R.id.genre_price_view;
                break missingId;
            }

            // Example: if grade_genre_price_layout is absent, badge through genre_price_view have
            // already been found, id is set to grade_genre_price_layout, and the remaining four
            // IDs are skipped.
            LinearLayout gradeGenrePriceLayout = ViewBindings.findChildViewById(rootView, R.id.grade_genre_price_layout);
            if (gradeGenrePriceLayout == null) {
                id = R.id.grade_genre_price_layout;
                break missingId;
            }

            ImageView gradeImageView = ViewBindings.findChildViewById(rootView, R.id.grade_image_view);
            if (gradeImageView == null) {
                id = R.id.grade_image_view;
                break missingId;
            }

            ImageView gradeInfoView = ViewBindings.findChildViewById(rootView, R.id.grade_info_view);
            if (gradeInfoView == null) {
                id = R.id.grade_info_view;
                break missingId;
            }

            TextView gradeTextView = ViewBindings.findChildViewById(rootView, R.id.grade_text_view);
            if (gradeTextView == null) {
                id = R.id.grade_text_view;
                break missingId;
            }

            ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.info_container);
            if (infoContainer == null) {
                id = R.id.info_container;
                break missingId;
            }

            // Argument order must match the constructor's parameter order; several neighbouring
            // parameters share a type, so a swap would still compile.
            return new DetailOverviewItemViewBinding((ConstraintLayout) rootView, badge,
                    downloadButton, extraInfoLayout, gameIcon, gamePublisher, gameTitle,
                    genrePriceView, gradeGenrePriceLayout, gradeImageView, gradeInfoView,
                    gradeTextView, infoContainer);
        }
        // Runs only after a break, with id holding the first unresolved ID.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
