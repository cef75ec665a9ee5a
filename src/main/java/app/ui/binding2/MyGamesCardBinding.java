/*
 * Wraps a card layout with a ConstraintLayout root, also exposed as container. Inside it are views
 * under the header, next_button, no_item_text, recycler_view and title IDs. inflate builds the
 * root unattached, optionally adds it to the parent, and passes it to bind. bind casts the root,
 * then resolves the five children by ID in a fixed order and throws on the first one absent.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.main.utility.CustomScrollRecyclerView;

public final class MyGamesCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, taken from the cast at the start of bind.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final TextView noItemText;

    @NonNull
    public final CustomScrollRecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private MyGamesCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                               @NonNull ConstraintLayout header, @NonNull ImageView nextButton,
                               @NonNull TextView noItemText, @NonNull CustomScrollRecyclerView recyclerView,
                               @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.header = header;
        this.nextButton = nextButton;
        this.noItemText = noItemText;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyGamesCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyGamesCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only contributes layout params. Adding the
        // root to parent is left to the check below, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.main_contents_my_games_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyGamesCardBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException rather than the missing-view NullPointerException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Lookups run header, next_button, no_item_text, recycler_view, then title; if both
            // header and title are missing, the message names header.
            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.next_button;
            ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.no_item_text;
            TextView noItemText = ViewBindings.findChildViewById(rootView, id);
            if (noItemText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            CustomScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The title ID comes from a different R class than the other IDs, and it still must
            // resolve to a view inside this layout or bind throws.
            id = com.samsung.android.sdk.gmp.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new MyGamesCardBinding((ConstraintLayout) rootView, container, header, nextButton, noItemText,
                    recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
