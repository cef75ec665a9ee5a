/*
 * Wraps the event_fragment layout: an app bar with a collapsing toolbar, a RecyclerView, and an
 * included empty-state view bound through EmptyViewBinding. inflate builds the tree and calls
 * bind. bind resolves five ids in order, passes the no_item view to its own binder, and throws
 * naming the first id it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class EventFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView benefitRecyclerView;

    @NonNull
    public final CollapsingToolbarLayout collapsingAppBar;

    @NonNull
    public final Toolbar collapsingToolbar;

    /**
     * Nested binding for the included view with id no_item, held instead of the raw view.
     */
    @NonNull
    public final EmptyViewBinding noItem;

    private EventFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
                                 @NonNull RecyclerView benefitRecyclerView,
                                 @NonNull CollapsingToolbarLayout collapsingAppBar,
                                 @NonNull Toolbar collapsingToolbar,
                                 @NonNull EmptyViewBinding noItem) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.benefitRecyclerView = benefitRecyclerView;
        this.collapsingAppBar = collapsingAppBar;
        this.collapsingToolbar = collapsingToolbar;
        this.noItem = noItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false lets the inflater use parent only for layout params. The root is attached by
        // addView when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.event_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventFragmentBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id, so after breaking out of the labelled block the message
        // names exactly the view that was missing.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.benefit_recycler_view;
            RecyclerView benefitRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (benefitRecyclerView == null) {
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

            id = R.id.no_item;
            // Kept as a plain View because only the nested binding is stored.
            View noItem = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noItem == null) {
                break missingId;
            }
            // Runs last, after every direct lookup succeeded; any exception from the nested bind
            // propagates unchanged.
            EmptyViewBinding binding_noItem = EmptyViewBinding.bind(noItem);

            // The root must be a FrameLayout or the cast throws ClassCastException.
            return new EventFragmentBinding((FrameLayout) rootView, appBar, benefitRecyclerView,
                    collapsingAppBar, collapsingToolbar, binding_noItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
