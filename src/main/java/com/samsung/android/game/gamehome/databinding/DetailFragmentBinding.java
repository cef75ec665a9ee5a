/*
 * Binds detail_fragment, whose FrameLayout root holds a RecyclerView list, an empty-state
 * TextView, a toolbar, an AppBarLayout, a FloatingToolbarLayout and an included progress view.
 * bind resolves the six children in a fixed order and wraps the included view in its own
 * CommonProgressViewBinding, so callers reach its children through progress. It builds the holder
 * only after all lookups succeed. The two inflate overloads differ only in whether a parent and an
 * attach flag are supplied.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.game.gamehome.R;

public final class DetailFragmentBinding implements ViewBinding {
    public final RecyclerView detailList;
    public final TextView noItem;
    private final FrameLayout root;
    /**
     * Nested binding for the included layout, built from the view found under R.id.progress.
     */
    public final CommonProgressViewBinding progress;
    public final FloatingToolbarLayout seslFloatingToolbarLayout;
    public final Toolbar toolbar;
    public final AppBarLayout appBar;

    /**
     * The parameter order differs from the field order. bind passes arguments in this signature's
     * order: list, empty text, progress, toolbar, floating toolbar layout, app bar.
     */
    private DetailFragmentBinding(FrameLayout rootView_, RecyclerView detail_list_, TextView no_item_, CommonProgressViewBinding progress_, Toolbar toolbar, FloatingToolbarLayout seslFloatingToolbarLayout, AppBarLayout appBar) {
        this.root = rootView_;
        this.appBar = appBar;
        this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
        this.detailList = detail_list_;
        this.noItem = no_item_;
        this.progress = progress_;
        this.toolbar = toolbar;
    }

    public static DetailFragmentBinding bind(View rootView) {
        int id_ = R.id.detail_list;
        RecyclerView detail_list_ = ViewBindings.findChildViewById(rootView, id_);
        if (detail_list_ != null) {
            id_ = R.id.no_item;
            TextView no_item_ = ViewBindings.findChildViewById(rootView, id_);
            if (no_item_ != null) {
                id_ = R.id.progress;
                // Typed as plain View because it is the root of an included layout. Its own
                // children are bound by the nested binding on the next line.
                View progress_ = ViewBindings.findChildViewById(rootView, id_);
                if (progress_ != null) {
                    // Built as soon as the view is found, before the toolbar, floating toolbar and
                    // app bar lookups run.
                    CommonProgressViewBinding progressViewBinding = CommonProgressViewBinding.bind(progress_);
                    id_ = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id_);
                    if (toolbar != null) {
                        id_ = R.id.sesl_floating_toolbar_layout;
                        // id_ is set on the line above even though the id literal is passed here,
                        // so a missing view is still named in the exception.
                        FloatingToolbarLayout seslFloatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.sesl_floating_toolbar_layout);
                        if (seslFloatingToolbarLayout != null) {
                            id_ = R.id.app_bar;
                            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
                            if (appBar != null) {
                                return new DetailFragmentBinding((FrameLayout) rootView, detail_list_, no_item_, progressViewBinding, toolbar, seslFloatingToolbarLayout, appBar);
                            }
                        }
                    }
                }
            }
        }
        // Reports the id held in id_, which is the first lookup in the chain that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id_)));
    }

    public static DetailFragmentBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attaching, so the returned root has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static DetailFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent, which is what
        // bind expects to cast to FrameLayout.
        View view = inflater.inflate(R.layout.detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
