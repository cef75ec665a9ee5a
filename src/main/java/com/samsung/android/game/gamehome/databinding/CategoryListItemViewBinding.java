/*
 * Holds typed references to the views of the category list item layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes it to bind. bind
 * looks up seven required children in a fixed order and wraps them together with the root. If a
 * child is missing, construction stops with the resource name of the first ID that was not found.
 * The fields never change once the binding is built.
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

public final class CategoryListItemViewBinding implements ViewBinding {
    /**
     * Like every public view field here, this is set once in the constructor and is non-null,
     * because bind returns only after each lookup succeeds.
     */
    public final ImageView adultBadge;

    public final ConstraintLayout container;

    public final ConstraintLayout header;

    public final ImageView nextButton;

    /**
     * The root is the view passed to bind, cast to ConstraintLayout, and is exposed through
     * getRoot.
     */
    private final ConstraintLayout root;

    public final ImageView thumbnail;

    public final TextView title;

    public final ImageView typeIcon;

    private CategoryListItemViewBinding(ConstraintLayout rootView, ImageView adultBadgeView, ConstraintLayout containerView, ConstraintLayout headerView, ImageView nextButtonView, ImageView thumbnailView, TextView titleView, ImageView typeIconView) {
        this.root = rootView;
        this.adultBadge = adultBadgeView;
        this.container = containerView;
        this.header = headerView;
        this.nextButton = nextButtonView;
        this.thumbnail = thumbnailView;
        this.title = titleView;
        this.typeIcon = typeIconView;
    }

    public static CategoryListItemViewBinding bind(View view) {
        // id always holds the ID of the lookup in progress, so when a check fails the exception
        // names that view. For example, if adult_badge and container are found but header is not,
        // id is R.id.header at the throw.
        int id = R.id.adult_badge;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.adult_badge);
        if (imageView != null) {
            id = R.id.container;
            ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(view, R.id.container);
            if (constraintLayout1 != null) {
                id = R.id.header;
                ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, R.id.header);
                if (constraintLayout2 != null) {
                    id = R.id.next_button;
                    ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.next_button);
                    if (imageView2 != null) {
                        id = R.id.thumbnail;
                        ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.thumbnail);
                        if (imageView3 != null) {
                            id = R.id.title;
                            TextView textView = ViewBindings.findChildViewById(view, R.id.title);
                            if (textView != null) {
                                id = R.id.type_icon;
                                ImageView imageView4 = ViewBindings.findChildViewById(view, R.id.type_icon);
                                // A binding is produced only when all seven views are found; every
                                // other path falls out of the nested ifs to the throw below.
                                if (imageView4 != null)
                                    return new CategoryListItemViewBinding((ConstraintLayout)view, imageView, constraintLayout1, constraintLayout2, imageView2, imageView3, textView, imageView4);
                            }
                        }
                    }
                }
            }
        }
        String str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static CategoryListItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static CategoryListItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets LayoutInflater build layout params from a
        // non-null parent, and the view is then added explicitly. When attachToParent is true,
        // parent must be non-null.
        View view = inflater.inflate(R.layout.category_list_item_view, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
