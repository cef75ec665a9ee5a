/*
 * Binds the TCF vendor-list header menu holding two buttons, one for Google vendors and one for
 * IAB vendors, inside a ConstraintLayout root. The root is also exposed as container. inflate
 * builds R.layout.tcf_vendor_list_main_header_menu and delegates to bind. bind throws
 * NullPointerException naming the first button id it cannot find.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class VendorListMainHeaderMenuBinding implements ViewBinding {
    /**
     * Same object as rootView; bind passes the one cast root for both.
     */
    public final ConstraintLayout container;
    public final Button googleVendorsButton;
    public final Button iabVendorsButton;
    private final ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates unattached and adds the view manually so bind gets the layout root. viewGroup must
     * be non-null when attachToParent is true.
     */
    public static VendorListMainHeaderMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tcf_vendor_list_main_header_menu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up button_google_vendors first, then button_iab_vendors. id always holds the id of the
     * last lookup tried, so the throw names whichever was missing first.
     */
    public static VendorListMainHeaderMenuBinding bind(View view) {
        int id = R.id.button_google_vendors;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.button_iab_vendors;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                // Cast after both buttons are found; a non-ConstraintLayout root fails here with
                // ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                return new VendorListMainHeaderMenuBinding(constraintLayout, button, button2, constraintLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    private VendorListMainHeaderMenuBinding(ConstraintLayout constraintLayout, Button button, Button button2, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.googleVendorsButton = button;
        this.iabVendorsButton = button2;
        this.container = constraintLayout2;
    }
}
