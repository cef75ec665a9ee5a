/*
 * Wraps the inflated common_list_sub_header_item_view layout so callers reach its ConstraintLayout
 * root and its header_text TextView as typed fields instead of searching by ID each time. Both
 * inflate overloads end in bind, which can also be used on a view inflated elsewhere; bind checks
 * for the child, casts the root and throws a NullPointerException naming the missing ID, so a
 * binding object never holds a null view.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class CommonListSubHeaderItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headerText;

    private CommonListSubHeaderItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonListSubHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonListSubHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so LayoutInflater can build the root's
        // layout params from the parent while still returning the inflated view rather than the
        // parent; attaching is then done by hand. When attachToParent is true, parent must not be
        // null or addView throws.
        View root = inflater.inflate(R.layout.common_list_sub_header_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonListSubHeaderItemViewBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its ID.
        int id;
        missingId: {
            TextView headerText = ViewBindings.findChildViewById(rootView, R.id.header_text);
            if (headerText == null) {
                id = R.id.header_text;
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new CommonListSubHeaderItemViewBinding((ConstraintLayout) rootView,
                    headerText);
        }
        // Reached only through the break; getResourceName turns the int ID into a readable name of
        // the form package:id/header_text for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
