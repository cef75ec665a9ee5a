/*
 * Binds the main_contents_curation_card_landscape3_item_view layout: a ConstraintLayout root and
 * eleven required children. bind searches only beneath the view it is given. This lets a parent
 * layout include the item more than once and bind each copy separately, as the group binding in
 * this package does for two items. Lookups run in alphabetical field order and stop at the first
 * missing ID, which is reported in a NullPointerException. A returned binding has every field
 * non-null.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class MainContentsCurationCardLandscape3ItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView adultBadge;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView nextButton;

    /**
     * rank is the TextView; rankBackground and rankContainer are separate ConstraintLayouts, each
     * found by its own ID.
     */
    @NonNull
    public final TextView rank;

    @NonNull
    public final ConstraintLayout rankBackground;

    @NonNull
    public final ConstraintLayout rankContainer;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ConstraintLayout thumbnailContainer;

    @NonNull
    public final TextView title;

    /**
     * A ConstraintLayout view that is required like the rest; bind fails if its ID is absent.
     */
    @NonNull
    public final ConstraintLayout topPadding;

    @NonNull
    public final ImageView typeIcon;

    /**
     * Private, so a binding is built only after bind has found all eleven children.
     */
    private MainContentsCurationCardLandscape3ItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView adultBadge, @NonNull ConstraintLayout header,
            @NonNull ImageView nextButton, @NonNull TextView rank,
            @NonNull ConstraintLayout rankBackground, @NonNull ConstraintLayout rankContainer,
            @NonNull ImageView thumbnail, @NonNull ConstraintLayout thumbnailContainer,
            @NonNull TextView title, @NonNull ConstraintLayout topPadding,
            @NonNull ImageView typeIcon) {
        this.rootView = rootView;
        this.adultBadge = adultBadge;
        this.header = header;
        this.nextButton = nextButton;
        this.rank = rank;
        this.rankBackground = rankBackground;
        this.rankContainer = rankContainer;
        this.thumbnail = thumbnail;
        this.thumbnailContainer = thumbnailContainer;
        this.title = title;
        this.topPadding = topPadding;
        this.typeIcon = typeIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainContentsCurationCardLandscape3ItemViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater drops the root's layout_ attributes from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainContentsCurationCardLandscape3ItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand so the returned root is the item view itself;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.main_contents_curation_card_landscape3_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainContentsCurationCardLandscape3ItemViewBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its ID.
        int id;
        missingId: {
            // First lookup: if adult_badge is missing, id becomes adult_badge and none of the
            // other ten IDs is searched.
            ImageView adultBadge = ViewBindings.findChildViewById(rootView, R.id.adult_badge);
            if (adultBadge == null) {
                id = R.id.adult_badge;
                break missingId;
            }

            ConstraintLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
            if (header == null) {
                id = R.id.header;
                break missingId;
            }

            ImageView nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
            if (nextButton == null) {
                id = R.id.next_button;
                break missingId;
            }

            // Only views below rootView are searched, so a match on the root itself would not
            // count.
            TextView rank = ViewBindings.findChildViewById(rootView, R.id.rank);
            if (rank == null) {
                id = R.id.rank;
                break missingId;
            }

            ConstraintLayout rankBackground = ViewBindings.findChildViewById(rootView, R.id.rank_background);
            if (rankBackground == null) {
                id = R.id.rank_background;
                break missingId;
            }

            ConstraintLayout rankContainer = ViewBindings.findChildViewById(rootView, R.id.rank_container);
            if (rankContainer == null) {
                id = R.id.rank_container;
                break missingId;
            }

            ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
            if (thumbnail == null) {
                id = R.id.thumbnail;
                break missingId;
            }

            // Example: with thumbnail present but thumbnail_container absent, seven views have
            // been found, the break carries thumbnail_container, and title, top_padding and
            // type_icon are skipped.
            ConstraintLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, R.id.thumbnail_container);
            if (thumbnailContainer == null) {
                id = R.id.thumbnail_container;
                break missingId;
            }

            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }

            ConstraintLayout topPadding = ViewBindings.findChildViewById(rootView, R.id.top_padding);
            if (topPadding == null) {
                id = R.id.top_padding;
                break missingId;
            }

            ImageView typeIcon = ViewBindings.findChildViewById(rootView, R.id.type_icon);
            if (typeIcon == null) {
                id = R.id.type_icon;
                break missingId;
            }

            // The cast throws ClassCastException for a non-ConstraintLayout root; arguments must
            // follow the constructor's parameter order.
            return new MainContentsCurationCardLandscape3ItemViewBinding((ConstraintLayout) rootView,
                    adultBadge, header, nextButton, rank, rankBackground, rankContainer, thumbnail,
                    thumbnailContainer, title, topPadding, typeIcon);
        }
        // Reached only after a break; id holds the first ID that was not found.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
