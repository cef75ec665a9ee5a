/*
 * Inflates or wraps the category_fragment layout and holds typed references to its app bar,
 * collapsing toolbar, two RecyclerViews, error text and list card, so callers reach them without
 * their own lookups. Both inflate overloads end in bind. bind finds every child by id in a fixed
 * order and then either builds the instance or throws, naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so the references never change after construction.
 */
public final class CategoryFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final CollapsingToolbarLayout collapsingAppBar;

    @NonNull
    public final Toolbar collapsingToolbar;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final RecyclerView gameList;

    @NonNull
    public final CardView gameListContainer;

    private CategoryFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
                                    @NonNull RecyclerView categoryList,
                                    @NonNull CollapsingToolbarLayout collapsingAppBar,
                                    @NonNull Toolbar collapsingToolbar, @NonNull TextView errorText,
                                    @NonNull RecyclerView gameList,
                                    @NonNull CardView gameListContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.categoryList = categoryList;
        this.collapsingAppBar = collapsingAppBar;
        this.collapsingToolbar = collapsingToolbar;
        this.errorText = errorText;
        this.gameList = gameList;
        this.gameListContainer = gameListContainer;
    }

    /**
     * Returns the same root view that bind was given, cast to FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no parent-derived layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it uses parent only to build layout params.
     * Attaching is done afterwards by addView, so bind still receives the layout's own root rather
     * than the parent. When attachToParent is true, parent must be non-null or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.category_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores its id in id before the lookup. When a lookup returns null and breaks out
     * of the labelled block, id still holds the missing one for the message. Lookups run in field
     * order and stop at the first miss: if both error and game_list were absent, only error would
     * be reported.
     */
    @NonNull
    public static CategoryFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.category_list;
            RecyclerView categoryList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            id = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    id);
            if (collapsingAppBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            Toolbar collapsingToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.error;
            TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.game_list;
            RecyclerView gameList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (gameList == null) {
                break missingId;
            }

            id = R.id.game_list_container;
            CardView gameListContainer = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (gameListContainer == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here even when every child was found.
            return new CategoryFragmentBinding((FrameLayout) rootView, appBar, categoryList,
                    collapsingAppBar, collapsingToolbar, errorText, gameList, gameListContainer);
        }
        // getResourceName turns the integer id back into its full resource name so the message is
        // readable. It throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
