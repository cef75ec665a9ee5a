/*
 * Binds the my_games_activity layout to its ConstraintLayout root and one required toolbar.
 * inflate creates the view and calls bind, which throws when the toolbar is absent and otherwise
 * stores both references.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class MyGamesActivityBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Toolbar toolbar;

    private MyGamesActivityBinding(ConstraintLayout root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public static MyGamesActivityBinding bind(View rootView) {
        // The field is named toolbar but is found under ID tool_bar. The lookup runs before the
        // root is cast, so a missing toolbar is reported with the resource name of tool_bar.
        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, R.id.tool_bar);
        if (toolbar == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.tool_bar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // A root that is not a ConstraintLayout fails here with ClassCastException, but only after
        // the toolbar was found.
        return new MyGamesActivityBinding((ConstraintLayout)rootView, toolbar);
    }

    public static MyGamesActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static MyGamesActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.my_games_activity, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
