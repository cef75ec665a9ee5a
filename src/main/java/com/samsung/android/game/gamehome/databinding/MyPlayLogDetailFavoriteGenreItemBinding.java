/*
 * Binds the my_play_log_detail_favorite_genre_item layout: a ConstraintLayout root, two TextViews,
 * and a nested FavoriteGenreGraphContainerBinding built from the view with ID graph_container.
 * bind checks graph_container and binds it, then checks title and top_genre_text, so the nested
 * binding is created before the text views are looked up. Any ID that is not found ends the method
 * with a NullPointerException naming it. inflate always goes through bind.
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

public final class MyPlayLogDetailFavoriteGenreItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the nested binding, not the graph_container view itself.
     */
    @NonNull
    public final FavoriteGenreGraphContainerBinding graphContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView topGenreText;

    private MyPlayLogDetailFavoriteGenreItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FavoriteGenreGraphContainerBinding graphContainer, @NonNull TextView title,
            @NonNull TextView topGenreText) {
        this.rootView = rootView;
        this.graphContainer = graphContainer;
        this.title = title;
        this.topGenreText = topGenreText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyPlayLogDetailFavoriteGenreItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent means LayoutInflater drops the root's layout_ attributes from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyPlayLogDetailFavoriteGenreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned root is the inflated view; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.my_play_log_detail_favorite_genre_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyPlayLogDetailFavoriteGenreItemBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its ID.
        int id;
        missingId: {
            // Looked up as a plain View because it is only passed on to the nested binding's bind.
            View graphContainer = ViewBindings.findChildViewById(rootView, R.id.graph_container);
            if (graphContainer == null) {
                id = R.id.graph_container;
                break missingId;
            }
            // FavoriteGenreGraphContainerBinding.bind may throw for a view missing inside the graph container,
            // before title and topGenreText are checked.
            FavoriteGenreGraphContainerBinding binding_graphContainer = FavoriteGenreGraphContainerBinding.bind(graphContainer);

            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }

            // Last check: with both title and top_genre_text missing, only title is reported.
            TextView topGenreText = ViewBindings.findChildViewById(rootView, R.id.top_genre_text);
            if (topGenreText == null) {
                id = R.id.top_genre_text;
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new MyPlayLogDetailFavoriteGenreItemBinding((ConstraintLayout) rootView,
                    binding_graphContainer, title, topGenreText);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
