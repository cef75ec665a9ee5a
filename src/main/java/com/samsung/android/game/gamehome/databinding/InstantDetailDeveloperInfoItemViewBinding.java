/*
 * Wraps instant_detail_developer_info_item_view, a ConstraintLayout holding two included
 * sub-layouts and four text views. bind finds each child by ID. For the two included views it
 * hands the found view to DetailAppInfoDataInfoBinding.bind or DetailSubHeaderBinding.bind and
 * keeps the nested binding rather than the raw view. Callers therefore reach inner views through
 * dataInfoLayout and header. inflate is a one-argument shortcut for inflateAndAttach.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class InstantDetailDeveloperInfoItemViewBinding implements ViewBinding {
    /**
     * These two fields hold bindings for included layouts, not views; the included roots are
     * reached through their own getRoot.
     */
    public final DetailAppInfoDataInfoBinding dataInfoLayout;
    public final DetailSubHeaderBinding header;
    public final TextView labelPrivacyPolicy;
    public final TextView labelType;
    public final TextView privacyPolicy;
    private final ConstraintLayout rootView;
    public final TextView type;

    private InstantDetailDeveloperInfoItemViewBinding(ConstraintLayout constraintLayout, DetailAppInfoDataInfoBinding dataInfoLayout, DetailSubHeaderBinding header, TextView labelPrivacyPolicy, TextView labelType, TextView privacyPolicy, TextView type) {
        this.rootView = constraintLayout;
        this.dataInfoLayout = dataInfoLayout;
        this.header = header;
        this.labelPrivacyPolicy = labelPrivacyPolicy;
        this.labelType = labelType;
        this.privacyPolicy = privacyPolicy;
        this.type = type;
    }

    public static InstantDetailDeveloperInfoItemViewBinding bind(View view) {
        int i = R.id.data_info_layout;
        View dataInfoView = ViewBindings.findChildViewById(view, R.id.data_info_layout);
        if (dataInfoView != null) {
            // The nested bind runs as soon as data_info_layout is found and before header is
            // looked up. Anything it throws surfaces ahead of a missing header.
            DetailAppInfoDataInfoBinding dataInfoBinding = DetailAppInfoDataInfoBinding.bind(dataInfoView);
            i = R.id.header;
            View headerView = ViewBindings.findChildViewById(view, R.id.header);
            if (headerView != null) {
                // Same pattern for the header: the found view is wrapped before the text-view
                // lookups continue.
                DetailSubHeaderBinding headerBinding = DetailSubHeaderBinding.bind(headerView);
                i = R.id.label_privacy_policy;
                TextView labelPrivacyPolicy = (TextView) ViewBindings.findChildViewById(view, R.id.label_privacy_policy);
                if (labelPrivacyPolicy != null) {
                    i = R.id.label_type;
                    TextView labelType = (TextView) ViewBindings.findChildViewById(view, R.id.label_type);
                    if (labelType != null) {
                        i = R.id.privacy_policy;
                        TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(view, R.id.privacy_policy);
                        if (privacyPolicy != null) {
                            i = R.id.type;
                            TextView type = (TextView) ViewBindings.findChildViewById(view, R.id.type);
                            if (type != null) {
                                return new InstantDetailDeveloperInfoItemViewBinding((ConstraintLayout) view, dataInfoBinding, headerBinding, labelPrivacyPolicy, labelType, privacyPolicy, type);
                            }
                        }
                    }
                }
            }
        }
        // Reached when one of the lookups in this method returns null. i names that ID, for
        // example label_type if both labels were searched and only the second was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static InstantDetailDeveloperInfoItemViewBinding inflate(LayoutInflater layoutInflater) {
        // Unlike the other inflate methods in this package, the parented variant here is named
        // inflateAndAttach; this shortcut passes no parent and no attaching.
        return inflateAndAttach(layoutInflater, null, false);
    }

    public static InstantDetailDeveloperInfoItemViewBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches. The root is added by hand below only when attachToParent is
        // true, so viewGroup must then be non-null.
        View root = layoutInflater.inflate(R.layout.instant_detail_developer_info_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
