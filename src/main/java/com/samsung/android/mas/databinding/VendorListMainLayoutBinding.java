/*
 * Binds the main TCF vendor-list screen layout, whose root is a CoordinatorLayout. It exposes an
 * ExpandableAppBarView, two RecyclerViews, a confirm-choices button with its FrameLayout
 * container, and a ConstraintLayout of vendor contents. inflate builds
 * R.layout.tcf_vendor_list_main_layout and delegates to bind. bind resolves all six children by id
 * and throws NullPointerException naming the first one missing, so a constructed binding has every
 * field set.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;

public final class VendorListMainLayoutBinding implements ViewBinding {
    public final ExpandableAppBarView appBar;
    public final AppCompatButton confirmMyChoicesButton;
    public final FrameLayout confirmMyChoicesContainer;
    /**
     * Typed as CoordinatorLayout, and getRoot returns that type directly. bind's cast therefore
     * fails with ClassCastException if the layout root changes to another class.
     */
    private final CoordinatorLayout rootView;
    /**
     * Both RecyclerView fields are required by bind; removing either one from the layout makes
     * bind throw.
     */
    public final RecyclerView scrollableRecyclerView;
    public final RecyclerView unscrollableRecyclerView;
    public final ConstraintLayout vendorContents;

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes false to the inflater and adds the view by hand, so the returned binding wraps the
     * layout root rather than the parent. viewGroup must be non-null when attachToParent is true.
     */
    public static VendorListMainLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tcf_vendor_list_main_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks app_bar, confirm_my_choices, confirm_my_choices_container, scrollable_recyclerView,
     * unscrollable_recyclerView and vendor_contents in that order, updating id before each lookup.
     * For example, if only unscrollable_recyclerView is missing, the first four lookups succeed,
     * the fifth returns null, and the throw names unscrollable_recyclerView.
     */
    public static VendorListMainLayoutBinding bind(View view) {
        int id = R.id.app_bar;
        ExpandableAppBarView expandableAppBarView = (ExpandableAppBarView) ViewBindings.findChildViewById(view, id);
        if (expandableAppBarView != null) {
            id = R.id.confirm_my_choices;
            AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (appCompatButton != null) {
                id = R.id.confirm_my_choices_container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = R.id.scrollable_recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.unscrollable_recyclerView;
                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView2 != null) {
                            id = R.id.vendor_contents;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout != null) {
                                // Reached only after all six lookups returned non-null views.
                                return new VendorListMainLayoutBinding((CoordinatorLayout) view, expandableAppBarView, appCompatButton, frameLayout, recyclerView, recyclerView2, constraintLayout);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Private, so every instance passes through bind's null checks.
     */
    private VendorListMainLayoutBinding(CoordinatorLayout coordinatorLayout, ExpandableAppBarView expandableAppBarView, AppCompatButton appCompatButton, FrameLayout frameLayout, RecyclerView recyclerView, RecyclerView recyclerView2, ConstraintLayout constraintLayout) {
        this.rootView = coordinatorLayout;
        this.appBar = expandableAppBarView;
        this.confirmMyChoicesButton = appCompatButton;
        this.confirmMyChoicesContainer = frameLayout;
        this.scrollableRecyclerView = recyclerView;
        this.unscrollableRecyclerView = recyclerView2;
        this.vendorContents = constraintLayout;
    }
}
