/*
 * Binds the TCF vendor-list search header: a single appcompat SearchView under a FrameLayout root.
 * inflate builds R.layout.tcf_vendor_list_main_header_search and delegates to bind. bind throws
 * NullPointerException naming search_vendor if that view is absent.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class VendorListMainHeaderSearchBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SearchView searchVendor;

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates unattached and attaches manually so bind receives the FrameLayout itself. viewGroup
     * must be non-null when attachToParent is true.
     */
    public static VendorListMainHeaderSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tcf_vendor_list_main_header_search, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * With only one required child, the exception can only ever name search_vendor.
     */
    public static VendorListMainHeaderSearchBinding bind(View view) {
        int id = R.id.search_vendor;
        SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, id);
        if (searchView != null) {
            // The root cast throws ClassCastException if the layout's top element is not a
            // FrameLayout.
            return new VendorListMainHeaderSearchBinding((FrameLayout) view, searchView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    private VendorListMainHeaderSearchBinding(FrameLayout frameLayout, SearchView searchView) {
        this.rootView = frameLayout;
        this.searchVendor = searchView;
    }
}
