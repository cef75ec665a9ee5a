/*
 * Binds the TCF vendor-detail primary-info item layout to typed fields: five TextViews, one
 * LinearLayout and the ConstraintLayout root. inflate builds
 * R.layout.tcf_vendor_detail_primary_info_item and delegates to bind, which resolves each child by
 * id. bind throws NullPointerException naming the first id it cannot find, so a constructed
 * binding has every field set.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class VendorDetailPrimaryInfoItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView legIntClaimLink;
    public final TextView lifeSpanContent;
    public final TextView lifeSpanTitle;
    public final LinearLayout linkContainer;
    public final TextView nonCookieUsageText;
    public final TextView privacyPolicyLink;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes false to the inflater and attaches manually, so the inflated root, not the parent,
     * reaches bind. viewGroup must be non-null when attachToParent is true.
     */
    public static VendorDetailPrimaryInfoItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.tcf_vendor_detail_primary_info_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up six children in order, setting id before each lookup so the final throw names the
     * first one missing. For example, if link_container is absent, the lookups for
     * leg_int_claim_link and both life-span views succeed, id holds R.id.link_container, and the
     * message names that resource.
     */
    public static VendorDetailPrimaryInfoItemBinding bind(View view) {
        int id = R.id.leg_int_claim_link;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.life_span_content;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.life_span_title;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = R.id.link_container;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.non_cookie_usage_text;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            id = R.id.privacy_policy_link;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView5 != null) {
                                // The root cast to ConstraintLayout throws ClassCastException if
                                // the layout's top element is another type.
                                return new VendorDetailPrimaryInfoItemBinding((ConstraintLayout) view, textView, textView2, textView3, linearLayout, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Private, so only bind, after its null checks, creates instances.
     */
    private VendorDetailPrimaryInfoItemBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.legIntClaimLink = textView;
        this.lifeSpanContent = textView2;
        this.lifeSpanTitle = textView3;
        this.linkContainer = linearLayout;
        this.nonCookieUsageText = textView4;
        this.privacyPolicyLink = textView5;
    }
}
