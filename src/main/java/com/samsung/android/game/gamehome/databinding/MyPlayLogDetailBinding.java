/*
 * Wraps the my_play_log_detail layout and exposes its app bar, collapsing toolbar layout, contents
 * area, coordinator container, list, period spinner, toolbar and description text. inflate creates
 * the view tree, attaches it when asked, and delegates to bind. bind resolves eight children in
 * order and constructs the binding only when all are found. Unlike the FrameLayout-rooted bindings
 * in this package, the root here is a ConstraintLayout, and bind casts to that type.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class MyPlayLogDetailBinding implements ViewBinding {
    public final AppBarLayout appBar;
    /**
     * Named collapsingToolbarLayout but looked up under R.id.collapsing_tool_bar_layout; likewise
     * toolBar comes from R.id.tool_bar, so search by the ID when tracing a field back to the
     * layout.
     */
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final ConstraintLayout contents;
    public final CoordinatorLayout mainRootContainer;
    public final RecyclerView myPlayLogDetailRecyclerview;
    /**
     * The root view, reached through getRoot; mainRootContainer is a separate child
     * CoordinatorLayout, not this root.
     */
    private final ConstraintLayout root;
    public final Spinner periodSpinner;
    public final Toolbar toolBar;
    public final TextView userDescription;

    private MyPlayLogDetailBinding(ConstraintLayout root2, AppBarLayout appBar2, CollapsingToolbarLayout collapsingToolbarLayout2, ConstraintLayout contents2, CoordinatorLayout mainRootContainer2, RecyclerView myPlayLogDetailRecyclerview2, Spinner periodSpinner2, Toolbar toolBar2, TextView userDescription2) {
        this.root = root2;
        this.appBar = appBar2;
        this.collapsingToolbarLayout = collapsingToolbarLayout2;
        this.contents = contents2;
        this.mainRootContainer = mainRootContainer2;
        this.myPlayLogDetailRecyclerview = myPlayLogDetailRecyclerview2;
        this.periodSpinner = periodSpinner2;
        this.toolBar = toolBar2;
        this.userDescription = userDescription2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static MyPlayLogDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached and then added with addView when attachToParent is true, so
     * a null parent is only allowed with false.
     */
    public static MyPlayLogDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.my_play_log_detail, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static MyPlayLogDetailBinding bind(View rootView) {
        // id tracks the view being resolved; for example, with the app bar, collapsing layout,
        // contents and coordinator present but the list absent, the chain stops at the recycler
        // check, id is R.id.my_play_log_detail_recyclerview, and that name appears in the thrown
        // message.
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBarLayout != null) {
            id = R.id.collapsing_tool_bar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout2 = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_tool_bar_layout);
            if (collapsingToolbarLayout2 != null) {
                id = R.id.contents;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.contents);
                if (constraintLayout != null) {
                    id = R.id.main_root_container;
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.main_root_container);
                    if (coordinatorLayout != null) {
                        id = R.id.my_play_log_detail_recyclerview;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.my_play_log_detail_recyclerview);
                        if (recyclerView != null) {
                            id = R.id.period_spinner;
                            Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, R.id.period_spinner);
                            if (spinner != null) {
                                id = R.id.tool_bar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.tool_bar);
                                if (toolbar != null) {
                                    id = R.id.user_description;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_description);
                                    if (textView != null) {
                                        // Reached only after all eight lookups succeed, so no
                                        // field of the result is null; the root cast throws
                                        // ClassCastException if the layout's top element is not a
                                        // ConstraintLayout.
                                        return new MyPlayLogDetailBinding((ConstraintLayout) rootView, appBarLayout, collapsingToolbarLayout2, constraintLayout, coordinatorLayout, recyclerView, spinner, toolbar, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
