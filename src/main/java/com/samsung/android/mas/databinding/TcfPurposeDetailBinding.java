/*
 * Binds the TCF purpose detail screen: a CoordinatorLayout root holding an ExpandableAppBarView, a
 * detail container, a parent purpose title, a RecyclerView and two included consent-status
 * sections. bind finds each child by id. For the two included sections, it passes the found view
 * to ConsentStatusViewBinding.bind, so callers reach their inner views through consentStatusItem
 * and legIntStatusItem. Any missing id makes bind throw an exception with that id's name.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;

public final class TcfPurposeDetailBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final ExpandableAppBarView appBar;
    /**
     * Unlike the view fields, this field and legIntStatusItem hold nested bindings rather than
     * views. They are built from the views found under consent_status_item and
     * leg_int_status_item.
     */
    public final ConsentStatusViewBinding consentStatusItem;
    public final LinearLayout detailContainer;
    public final ConsentStatusViewBinding legIntStatusItem;
    public final TextView parentPurposeTitle;
    public final RecyclerView recyclerView;

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static TcfPurposeDetailBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then optionally added. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.tcf_purpose_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order app_bar, consent_status_item, detail_container,
     * leg_int_status_item, parent_purpose_title, recyclerView. Each is nested inside the previous
     * success, so at the end id names the lookup that failed.
     */
    public static TcfPurposeDetailBinding bind(View rootView) {
        int id;
        id = R.id.app_bar;
        ExpandableAppBarView appBar = (ExpandableAppBarView) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.consent_status_item;
            // This view is taken as a plain View with no cast, because it is handed to
            // ConsentStatusViewBinding.bind rather than stored directly.
            View consentStatusItem = ViewBindings.findChildViewById(rootView, id);
            if (consentStatusItem != null) {
                // The nested binding is built at once, before detail_container is looked up, so it
                // runs even if a later lookup in this method fails.
                ConsentStatusViewBinding binding_consentStatusItem = ConsentStatusViewBinding.bind(consentStatusItem);
                id = R.id.detail_container;
                LinearLayout detailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (detailContainer != null) {
                    id = R.id.leg_int_status_item;
                    View legIntStatusItem = ViewBindings.findChildViewById(rootView, id);
                    if (legIntStatusItem != null) {
                        ConsentStatusViewBinding binding_legIntStatusItem = ConsentStatusViewBinding.bind(legIntStatusItem);
                        id = R.id.parent_purpose_title;
                        TextView parentPurposeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (parentPurposeTitle != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                // This line is reached only when all six lookups succeeded. The
                                // root cast throws ClassCastException if the view is not a
                                // CoordinatorLayout.
                                return new TcfPurposeDetailBinding((CoordinatorLayout) rootView, appBar,
                                        binding_consentStatusItem, detailContainer, binding_legIntStatusItem,
                                        parentPurposeTitle, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing int id to its package:id/name text for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private TcfPurposeDetailBinding(CoordinatorLayout rootView,
            ExpandableAppBarView appBar, ConsentStatusViewBinding consentStatusItem,
            LinearLayout detailContainer, ConsentStatusViewBinding legIntStatusItem,
            TextView parentPurposeTitle, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.consentStatusItem = consentStatusItem;
        this.detailContainer = detailContainer;
        this.legIntStatusItem = legIntStatusItem;
        this.parentPurposeTitle = parentPurposeTitle;
        this.recyclerView = recyclerView;
    }
}
