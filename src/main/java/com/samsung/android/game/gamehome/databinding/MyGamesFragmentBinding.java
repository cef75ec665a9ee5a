/*
 * Binds the my_games_fragment layout, with a FrameLayout root, to a required bottom navigation bar
 * and a required included layout. bind wraps the included layout in a nested MyGamesBinding.
 * inflate creates the view and delegates to bind, which checks bottom_bar before my_games_layout.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.game.gamehome.R;

public final class MyGamesFragmentBinding implements ViewBinding {
    private final FrameLayout root;

    public final BottomNavigationView bottomBar;

    /**
     * Holds a nested binding, not a view. Children of the included layout are reached through this
     * object.
     */
    public final MyGamesBinding myGamesLayout;

    private MyGamesFragmentBinding(FrameLayout root, BottomNavigationView bottomBar, MyGamesBinding myGamesLayout) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.myGamesLayout = myGamesLayout;
    }

    public static MyGamesFragmentBinding bind(View rootView) {
        // i holds the ID being looked up so the exception names it. If bottom_bar is found but
        // my_games_layout is not, the message names my_games_layout.
        int i = R.id.bottom_bar;
        BottomNavigationView bottomNavigationView = (BottomNavigationView)ViewBindings.findChildViewById(rootView, R.id.bottom_bar);
        if (bottomNavigationView != null) {
            i = R.id.my_games_layout;
            View view = ViewBindings.findChildViewById(rootView, R.id.my_games_layout);
            if (view != null) {
                // Any exception thrown by MyGamesBinding.bind is not caught here, so it propagates
                // unchanged.
                MyGamesBinding myGamesBinding = MyGamesBinding.bind(view);
                return new MyGamesFragmentBinding((FrameLayout)rootView, bottomNavigationView, myGamesBinding);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MyGamesFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static MyGamesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View view = inflater.inflate(R.layout.my_games_fragment, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
