/*
 * Binds the TCF vendor detail screen: a CoordinatorLayout root with an ExpandableAppBarView, a
 * LinearLayout consent-status container, a ConstraintLayout detail layout, a RecyclerView and two
 * included status sections. inflateWithParent inflates the layout and passes it to bind. bind
 * looks up the six ids in order and wraps the two included sections in nested
 * ConsentStatusViewBinding objects. It then either returns a binding with every field set or
 * throws an exception naming the first id it could not find.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;

public final class TcfVendorDetailBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final ExpandableAppBarView appBar;
    /**
     * Holds a nested binding built from the view found under consent_status.
     * legitimateInterestStatus is built the same way from legitimate_interest_status.
     */
    public final ConsentStatusViewBinding consentStatus;
    public final LinearLayout consentStatusContainer;
    public final ConsentStatusViewBinding legitimateInterestStatus;
    public final ConstraintLayout vendorDetailLayout;
    public final RecyclerView vendorDetailRecyclerView;

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static TcfVendorDetailBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, so the parent only provides layout parameters.
        // addView attaches it afterwards when asked.
        View root = inflater.inflate(R.layout.tcf_vendor_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order is app_bar, consent_status, consent_status_container, legitimate_interest_status,
     * vendor_detail_layout, vendor_detail_recycler_view. Each lookup runs only after the previous
     * one succeeded, and id is overwritten first, so it names the failing lookup. For example, a
     * layout missing vendor_detail_recycler_view still builds both nested bindings before the
     * throw names that id.
     */
    public static TcfVendorDetailBinding bind(View rootView) {
        int id;
        id = R.id.app_bar;
        ExpandableAppBarView appBar = (ExpandableAppBarView) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.consent_status;
            // This view is taken as a plain View with no cast, since it is only passed to
            // ConsentStatusViewBinding.bind.
            View consentStatus = ViewBindings.findChildViewById(rootView, id);
            if (consentStatus != null) {
                ConsentStatusViewBinding binding_consentStatus = ConsentStatusViewBinding.bind(consentStatus);
                id = R.id.consent_status_container;
                LinearLayout consentStatusContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (consentStatusContainer != null) {
                    id = R.id.legitimate_interest_status;
                    View legitimateInterestStatus = ViewBindings.findChildViewById(rootView, id);
                    if (legitimateInterestStatus != null) {
                        ConsentStatusViewBinding binding_legitimateInterestStatus = ConsentStatusViewBinding.bind(legitimateInterestStatus);
                        id = R.id.vendor_detail_layout;
                        ConstraintLayout vendorDetailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (vendorDetailLayout != null) {
                            id = R.id.vendor_detail_recycler_view;
                            RecyclerView vendorDetailRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (vendorDetailRecyclerView != null) {
                                // This line is reached only after all six lookups succeed. It
                                // throws ClassCastException if the view passed in is not a
                                // CoordinatorLayout.
                                return new TcfVendorDetailBinding((CoordinatorLayout) rootView, appBar,
                                        binding_consentStatus, consentStatusContainer, binding_legitimateInterestStatus,
                                        vendorDetailLayout, vendorDetailRecyclerView);
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing int id into its package:id/name string for the NullPointerException
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private TcfVendorDetailBinding(CoordinatorLayout rootView, ExpandableAppBarView appBar,
            ConsentStatusViewBinding consentStatus, LinearLayout consentStatusContainer,
            ConsentStatusViewBinding legitimateInterestStatus, ConstraintLayout vendorDetailLayout,
            RecyclerView vendorDetailRecyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.consentStatus = consentStatus;
        this.consentStatusContainer = consentStatusContainer;
        this.legitimateInterestStatus = legitimateInterestStatus;
        this.vendorDetailLayout = vendorDetailLayout;
        this.vendorDetailRecyclerView = vendorDetailRecyclerView;
    }
}
