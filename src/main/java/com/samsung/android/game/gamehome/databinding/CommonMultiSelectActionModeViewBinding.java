/*
 * Binds the common_multi_select_action_mode_view layout. Inflation and an already inflated
 * LinearLayout root both go through bind, which resolves four children by ID in a fixed order and
 * stores them as public final fields. The root itself is exposed twice, through getRoot() and as
 * actionModeLayout, and both point at the same object. The first ID that is not found stops the
 * lookups and ends in a NullPointerException naming it, so later missing IDs go unreported.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class CommonMultiSelectActionModeViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox selectAll;

    @NonNull
    public final LinearLayout selectAllContainer;

    @NonNull
    public final TextView selectTextAll;

    @NonNull
    public final TextView selectedCount;

    /**
     * Same LinearLayout as rootView; bind assigns the root to both.
     */
    @NonNull
    public final LinearLayout actionModeLayout;

    private CommonMultiSelectActionModeViewBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox selectAll, @NonNull LinearLayout selectAllContainer,
            @NonNull TextView selectTextAll, @NonNull TextView selectedCount,
            @NonNull LinearLayout actionModeLayout) {
        this.rootView = rootView;
        this.selectAll = selectAll;
        this.selectAllContainer = selectAllContainer;
        this.selectTextAll = selectTextAll;
        this.selectedCount = selectedCount;
        this.actionModeLayout = actionModeLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonMultiSelectActionModeViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout params are generated from a parent, so LayoutInflater drops
        // the root's layout_ attributes from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonMultiSelectActionModeViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the call returns the inflated view
        // rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.common_multi_select_action_mode_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonMultiSelectActionModeViewBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its ID.
        int id;
        missingId: {
            // Lookup order is select_all, select_all_container, select_text_all, selected_count;
            // if select_all and selected_count are both absent, the exception names only
            // select_all.
            CheckBox selectAll = ViewBindings.findChildViewById(rootView, R.id.select_all);
            if (selectAll == null) {
                id = R.id.select_all;
                break missingId;
            }

            LinearLayout selectAllContainer = ViewBindings.findChildViewById(rootView, R.id.select_all_container);
            if (selectAllContainer == null) {
                id = R.id.select_all_container;
                break missingId;
            }

            TextView selectTextAll = ViewBindings.findChildViewById(rootView, R.id.select_text_all);
            if (selectTextAll == null) {
                id = R.id.select_text_all;
                break missingId;
            }

            TextView selectedCount = ViewBindings.findChildViewById(rootView, R.id.selected_count);
            if (selectedCount == null) {
                id = R.id.selected_count;
                break missingId;
            }

            // No lookup here because the root is the view being bound, so there is no null check;
            // the cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout actionModeLayout = (LinearLayout) rootView;

            return new CommonMultiSelectActionModeViewBinding((LinearLayout) rootView, selectAll,
                    selectAllContainer, selectTextAll, selectedCount, actionModeLayout);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
