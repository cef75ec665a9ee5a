/*
 * Binds tcf_pc_main_layout, whose CoordinatorLayout root holds an ExpandableAppBarView, an
 * AppCompatButton and a RecyclerView. inflate creates the root detached from parent, adds it only
 * when attachToParent is true, then passes it to bind. bind resolves the three views in a fixed
 * order, app bar first. It throws a NullPointerException naming the first id it cannot find.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;

public final class TcfPcMainLayoutBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    @NonNull
    public final ExpandableAppBarView appBar;

    @NonNull
    public final AppCompatButton confirmMyChoices;

    @NonNull
    public final RecyclerView recyclerView;

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TcfPcMainLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                 @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching, so the returned view is the layout root
        // itself. That root is the view bind must receive for its CoordinatorLayout cast to hold.
        View root = layoutInflater.inflate(R.layout.tcf_pc_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static TcfPcMainLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when the chain stops it holds the id that was
        // not found. For example, if app_bar and confirm_my_choices exist but recyclerView does
        // not, the message names recyclerView.
        int id = R.id.app_bar;
        ExpandableAppBarView appBar;
        appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.confirm_my_choices;
            AppCompatButton confirmMyChoices;
            confirmMyChoices = ViewBindings.findChildViewById(rootView, id);
            if (confirmMyChoices != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView;
                recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    return new TcfPcMainLayoutBinding((CoordinatorLayout) rootView, (ExpandableAppBarView) appBar,
                            confirmMyChoices, recyclerView);
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private TcfPcMainLayoutBinding(CoordinatorLayout rootView, ExpandableAppBarView appBar,
                                   AppCompatButton confirmMyChoices, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.confirmMyChoices = confirmMyChoices;
        this.recyclerView = recyclerView;
    }
}
