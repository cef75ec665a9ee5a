/*
 * Binds main_contents_stella_playon: a ConstraintLayout root holding a header with title text and
 * a next button, an empty-state message, a loading progress bar and a custom-scrolling
 * RecyclerView. bind casts the root once, then resolves the six children by id in order and throws
 * naming the first missing one. rootLayout and the private rootView are the same object, so the
 * root is reachable through the public field, getRoot and getRootView alike.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.main.utility.CustomScrollRecyclerView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
public final class MainContentsPlayOnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the layout root itself, taken by cast, not a child found by id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView emptyStateMessage;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final ImageView headerNextButton;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final SeslProgressBar loadingProgress;
    @NonNull
    public final CustomScrollRecyclerView recyclerView;

    private MainContentsPlayOnBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView emptyStateMessage,
            @NonNull ConstraintLayout header, @NonNull ImageView headerNextButton,
            @NonNull TextView headerText, @NonNull SeslProgressBar loadingProgress,
            @NonNull CustomScrollRecyclerView recyclerView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.emptyStateMessage = emptyStateMessage;
        this.header = header;
        this.headerNextButton = headerNextButton;
        this.headerText = headerText;
        this.loadingProgress = loadingProgress;
        this.recyclerView = recyclerView;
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
    public static MainContentsPlayOnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainContentsPlayOnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only derives layout params from parent; attaching happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.main_contents_stella_playon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainContentsPlayOnBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        missingId: {
            // rootLayout is taken from the root by cast rather than by id lookup, so it can never
            // be missing. A root of another type throws ClassCastException before any child is
            // checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Children are checked in this order. If empty_state_message is absent, the message
            // names it even when later views are also missing.
            id = R.id.empty_state_message;
            TextView emptyStateMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyStateMessage == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_next_button;
            ImageView headerNextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerNextButton == null) {
                break missingId;
            }

            id = R.id.header_text;
            TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            SeslProgressBar loadingProgress = (SeslProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // The layout must use this RecyclerView subclass at this id; a plain RecyclerView
            // there throws ClassCastException rather than taking the break.
            CustomScrollRecyclerView recyclerView = (CustomScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The same root object is passed both as rootView and as rootLayout.
            return new MainContentsPlayOnBinding((ConstraintLayout) rootView, rootLayout,
                    emptyStateMessage, header, headerNextButton, headerText, loadingProgress,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
