/*
 * Binds one item of the home my-games quick option popup, exposing an icon, a title and two
 * ConstraintLayout containers. Either inflate overload passes the freshly inflated root to bind,
 * which requires menu_icon, menu_title and root_container and throws for the first one missing.
 * itemContainer is not looked up: bind hands the root layout in for it, so itemContainer and
 * getRoot return the same view.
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

public final class HomeMyGamesQuickOptionPopupItemViewBinding implements ViewBinding {
    public final ConstraintLayout itemContainer;
    public final ImageView menuIcon;
    public final TextView menuTitle;
    public final ConstraintLayout rootContainer;
    private final ConstraintLayout rootView;

    private HomeMyGamesQuickOptionPopupItemViewBinding(ConstraintLayout rootView, ImageView menuIcon, TextView menuTitle, ConstraintLayout rootContainer, ConstraintLayout itemContainer) {
        this.rootView = rootView;
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
        this.rootContainer = rootContainer;
        this.itemContainer = itemContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static HomeMyGamesQuickOptionPopupItemViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true; with false the root comes back
     * detached.
     */
    public static HomeMyGamesQuickOptionPopupItemViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.home_my_games_quick_option_popup_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static HomeMyGamesQuickOptionPopupItemViewBinding bind(View view) {
        // Lookups run in the order icon, title, root container, and i tracks the current id so the
        // error names it. For example, a missing title yields the resource name of
        // R.id.menu_title.
        int i = R.id.menu_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.menu_icon);
        if (imageView != null) {
            i = R.id.menu_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.menu_title);
            if (textView != null) {
                i = R.id.root_container;
                ConstraintLayout rootContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.root_container);
                if (rootContainer != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    // Argument order must match the constructor: rootLayout fills both rootView
                    // and itemContainer, and swapping the two ConstraintLayout arguments would
                    // still compile.
                    return new HomeMyGamesQuickOptionPopupItemViewBinding(rootLayout, imageView, textView, rootContainer, rootLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
