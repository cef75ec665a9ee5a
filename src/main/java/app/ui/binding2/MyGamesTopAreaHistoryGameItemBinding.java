/*
 * Binds the history game item layout, giving an image, a title and a last-time text, with
 * rootLayout pointing at the root ConstraintLayout itself. The layout and the last_time id come
 * from one R class, but the image and title ids come from two other R classes, so bind mixes three
 * id sources. bind fails fast with NullPointerException naming the first child it cannot find.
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

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

import androidx.viewbinding.ViewBinding;

public final class MyGamesTopAreaHistoryGameItemBinding implements ViewBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView lastTime;

    /**
     * Same object as rootView, because bind takes it by casting the root rather than by looking up
     * a child.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    private MyGamesTopAreaHistoryGameItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView lastTime, @NonNull ConstraintLayout rootLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.lastTime = lastTime;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MyGamesTopAreaHistoryGameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyGamesTopAreaHistoryGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is fully qualified because the imported R class here is not the one that
        // owns this layout.
        View root = inflater.inflate(com.samsung.android.game.gamehome.R.layout.my_games_top_area_history_game_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyGamesTopAreaHistoryGameItemBinding bind(@NonNull View rootView) {
        // image comes from the imported R class; the lookup order image, last_time, title decides
        // which id the error reports when several are missing.
        int id = R.id.image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = com.samsung.android.game.gamehome.R.id.last_time;
            TextView lastTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lastTime != null) {
                // rootLayout is taken only after image and lastTime are found, and casting the
                // root throws ClassCastException if it is not a ConstraintLayout.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                id = com.samsung.android.sdk.gmp.R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    return new MyGamesTopAreaHistoryGameItemBinding((ConstraintLayout) rootView, image, lastTime, rootLayout, title);
                }
            }
        }
        // Reached only when one of the three lookups returned null, with id still set to that
        // lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
