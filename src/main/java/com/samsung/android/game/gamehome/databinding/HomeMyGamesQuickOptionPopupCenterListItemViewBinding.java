/*
 * Binds one item of the quick option popup list: a ConstraintLayout root with a menu icon image
 * and a menu title text. bind requires both children. It exposes the root twice, as the private
 * rootView behind getRoot and as the public rootLayout field, which refer to one object.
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

public final class HomeMyGamesQuickOptionPopupCenterListItemViewBinding implements ViewBinding {
    public final ImageView menuIcon;
    public final TextView menuTitle;
    private final ConstraintLayout rootView;
    /**
     * Not looked up as a child; bind fills it from the root itself, so it is the same object
     * getRoot returns.
     */
    public final ConstraintLayout rootLayout;

    private HomeMyGamesQuickOptionPopupCenterListItemViewBinding(ConstraintLayout rootView, ImageView menuIcon, TextView menuTitle, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
        this.rootLayout = rootLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static HomeMyGamesQuickOptionPopupCenterListItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeMyGamesQuickOptionPopupCenterListItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; attachment happens in the branch below.
        View root = inflater.inflate(R.layout.home_my_games_quick_option_popup_center_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeMyGamesQuickOptionPopupCenterListItemViewBinding bind(View rootView) {
        // i tracks the ID about to be checked. If menu_icon is absent, menu_title is never
        // searched, and the message names menu_icon.
        int i = R.id.menu_icon;
        ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.menu_icon);
        if (menuIcon != null) {
            i = R.id.menu_title;
            TextView menuTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.menu_title);
            if (menuTitle != null) {
                // A single cast serves both constructor slots, so rootView and rootLayout always
                // match. A root of another type throws ClassCastException here.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                return new HomeMyGamesQuickOptionPopupCenterListItemViewBinding(rootLayout, menuIcon, menuTitle, rootLayout);
            }
        }
        // Example: menu_icon present but menu_title missing leaves i as R.id.menu_title, which is
        // the name reported.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
