/*
 * Binds the TCF vendor-list header that carries the allow-all toggle. It exposes a Switch, a title
 * TextView, and the root ConstraintLayout under two names, container and rootView. inflate builds
 * R.layout.tcf_vendor_list_main_header_allow_all and delegates to bind. bind throws
 * NullPointerException naming the first required id it cannot find.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class VendorListMainHeaderAllowAllBinding implements ViewBinding {
    public final Switch allConsentToggle;
    /**
     * Holds the same object as rootView, because bind passes the root cast twice to the
     * constructor.
     */
    public final ConstraintLayout container;
    private final ConstraintLayout rootView;
    public final TextView vendorAllowAllTitle;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Attaches manually after inflating unattached so bind receives the layout root. viewGroup
     * must be non-null when attachToParent is true.
     */
    public static VendorListMainHeaderAllowAllBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tcf_vendor_list_main_header_allow_all, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static VendorListMainHeaderAllowAllBinding bind(View view) {
        int id = R.id.all_consent_toggle;
        Switch toggle = (Switch) ViewBindings.findChildViewById(view, id);
        if (toggle != null) {
            // The root is cast only after the toggle lookup succeeds. So a missing toggle reports
            // NullPointerException, while a wrong root type fails here with ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.vendor_allow_all_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The same constraintLayout is given as both root and container.
                return new VendorListMainHeaderAllowAllBinding(constraintLayout, toggle, constraintLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    private VendorListMainHeaderAllowAllBinding(ConstraintLayout constraintLayout, Switch toggle, ConstraintLayout constraintLayout2, TextView textView) {
        this.rootView = constraintLayout;
        this.allConsentToggle = toggle;
        this.container = constraintLayout2;
        this.vendorAllowAllTitle = textView;
    }
}
