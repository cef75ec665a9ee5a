/*
 * Binds profile_fragment: a FrameLayout root holding an app bar with a collapsing toolbar, a
 * content area, a progress view, a RecyclerView, a coordinator layout and a floating toolbar.
 * inflate builds the tree, and bind resolves eight children by id in a fixed order, stopping with
 * an exception at the first missing one. The progress child is wrapped in its own
 * CommonProgressViewBinding, so the fragment reaches that view's parts through a nested binding.
 * rootLayout here is a descendant found by id and is distinct from the FrameLayout root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
public final class ProfileFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingAppBar;
    @NonNull
    public final ConstraintLayout contents;
    /**
     * This field holds a binding object rather than a View, so its inner views are reached through
     * its own fields.
     */
    @NonNull
    public final CommonProgressViewBinding progress;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This is a child CoordinatorLayout located by id, not the root that getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final FloatingToolbarLayout seslFloatingToolbarLayout;
    @NonNull
    public final Toolbar toolbar;

    private ProfileFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingAppBar, @NonNull ConstraintLayout contents,
            @NonNull CommonProgressViewBinding progress, @NonNull RecyclerView recyclerView,
            @NonNull CoordinatorLayout rootLayout,
            @NonNull FloatingToolbarLayout seslFloatingToolbarLayout, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingAppBar = collapsingAppBar;
        this.contents = contents;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only takes layout params from parent; the add below needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.profile_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        // Trace: if app_bar, collapsing_app_bar and contents are found but progress is not, id
        // holds R.id.progress and the message names it.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingAppBar == null) {
                break missingId;
            }

            id = R.id.contents;
            ConstraintLayout contents = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contents == null) {
                break missingId;
            }

            id = R.id.progress;
            // This is looked up as a plain View because it is handed whole to the nested binding's
            // bind rather than cast here.
            View progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // This runs only after the null check above, so the nested bind always receives a
            // non-null view. Any exception it throws passes straight out of this method.
            CommonProgressViewBinding progressBinding = CommonProgressViewBinding.bind(progress);

            // The id is recyclerview without an underscore, unlike the field recyclerView.
            id = R.id.recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.root_layout;
            CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.sesl_floating_toolbar_layout;
            FloatingToolbarLayout seslFloatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (seslFloatingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new ProfileFragmentBinding((FrameLayout) rootView, appBar, collapsingAppBar,
                    contents, progressBinding, recyclerView, rootLayout, seslFloatingToolbarLayout,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
