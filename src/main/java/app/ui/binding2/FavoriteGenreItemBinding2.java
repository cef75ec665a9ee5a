/*
 * Binds the favorite_genre_recyclerview_item layout: a ConstraintLayout root holding a genre label
 * and a rank dot image. inflate creates the views and hands the root to bind. bind finds the two
 * children by id, genre text first, and either returns the binding or throws naming the first one
 * missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
public final class FavoriteGenreItemBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView genreText;
    @NonNull
    public final ImageView rankDot;

    private FavoriteGenreItemBinding2(@NonNull ConstraintLayout rootView,
            @NonNull TextView genreText, @NonNull ImageView rankDot) {
        this.rootView = rootView;
        this.genreText = genreText;
        this.rankDot = rankDot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static FavoriteGenreItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavoriteGenreItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null; here it only shapes the layout
        // params.
        View root = inflater.inflate(R.layout.favorite_genre_recyclerview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoriteGenreItemBinding2 bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        // Trace: if genre_text is found but rank_dot is not, the break leaves id equal to
        // R.id.rank_dot, so the exception names rank_dot.
        missingId: {
            id = R.id.genre_text;
            // findChildViewById returns null when no descendant has the id. A view of the wrong
            // type instead fails at this cast with ClassCastException.
            TextView genreText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (genreText == null) {
                break missingId;
            }

            id = R.id.rank_dot;
            ImageView rankDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rankDot == null) {
                break missingId;
            }

            // The root is cast only after both children are found; a root that is not a
            // ConstraintLayout throws here.
            return new FavoriteGenreItemBinding2((ConstraintLayout) rootView, genreText, rankDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
