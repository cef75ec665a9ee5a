/*
 * Binds the main_contents_curation_card_landscape3_group_view layout, a ConstraintLayout root
 * containing two item views with IDs landscape_item1 and landscape_item2. Each item is not stored
 * as a plain View. It is handed to MainContentsCurationCardLandscape3ItemViewBinding.bind, so the
 * group binding exposes two complete item bindings. A failure in the group's own lookups or in an
 * item's lookups surfaces as a NullPointerException naming the missing ID.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class MainContentsCurationCardLandscape3GroupViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Its getRoot() is the view found by landscape_item1, since the item binding stores the view
     * it was bound to.
     */
    @NonNull
    public final MainContentsCurationCardLandscape3ItemViewBinding landscapeItem1;

    @NonNull
    public final MainContentsCurationCardLandscape3ItemViewBinding landscapeItem2;

    private MainContentsCurationCardLandscape3GroupViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull MainContentsCurationCardLandscape3ItemViewBinding landscapeItem1,
            @NonNull MainContentsCurationCardLandscape3ItemViewBinding landscapeItem2) {
        this.rootView = rootView;
        this.landscapeItem1 = landscapeItem1;
        this.landscapeItem2 = landscapeItem2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainContentsCurationCardLandscape3GroupViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainContentsCurationCardLandscape3GroupViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_contents_curation_card_landscape3_group_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainContentsCurationCardLandscape3GroupViewBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its ID.
        int id;
        missingId: {
            // Found as a plain View because only its ID is checked here; the item binding's bind
            // does the typed child lookups and the ConstraintLayout cast.
            View landscapeItem1 = ViewBindings.findChildViewById(rootView, R.id.landscape_item1);
            if (landscapeItem1 == null) {
                id = R.id.landscape_item1;
                break missingId;
            }
            // Runs before landscape_item2 is looked up, so a view missing inside the first item
            // throws from the item's bind with that inner ID, and the second item is never
            // checked.
            MainContentsCurationCardLandscape3ItemViewBinding binding_landscapeItem1 = MainContentsCurationCardLandscape3ItemViewBinding.bind(landscapeItem1);

            View landscapeItem2 = ViewBindings.findChildViewById(rootView, R.id.landscape_item2);
            if (landscapeItem2 == null) {
                id = R.id.landscape_item2;
                break missingId;
            }
            // The item's inner IDs are searched only under landscapeItem2 here, so both items can
            // reuse the same inner IDs without matching each other's views.
            MainContentsCurationCardLandscape3ItemViewBinding binding_landscapeItem2 = MainContentsCurationCardLandscape3ItemViewBinding.bind(landscapeItem2);

            // Throws ClassCastException if the group root is not a ConstraintLayout.
            return new MainContentsCurationCardLandscape3GroupViewBinding((ConstraintLayout) rootView,
                    binding_landscapeItem1, binding_landscapeItem2);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
