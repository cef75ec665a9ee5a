/*
 * Keeps typed references to the views of the detail app info item layout: two nested bindings for
 * sub-layouts and ten TextViews under a ConstraintLayout root. inflate builds the view tree and
 * calls bind, which checks twelve ids in a fixed order. It wraps the first two views it finds in
 * their own binding classes before it reaches the text views. The private constructor is reached
 * only from bind after every lookup has succeeded, so an instance never holds a null field.
 * References are final, and callers fill in text through the public fields.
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

public final class DetailAppInfoItemViewBinding implements ViewBinding {
    /**
     * Binding built from the data_info_layout child view; views inside that sub-layout are reached
     * through its fields.
     */
    public final DetailAppInfoDataInfoBinding dataInfoLayout;
    /**
     * Binding built from the header child view, not the raw view itself.
     */
    public final DetailSubHeaderBinding header;
    public final TextView installed;
    public final TextView labelInstalled;
    public final TextView labelPrivacyPolicy;
    public final TextView labelSize;
    public final TextView labelType;
    public final TextView labelVersion;
    public final TextView privacyPolicy;
    public final TextView size;
    public final TextView type;
    public final TextView version;
    /**
     * Root of the inflated tree, exposed through getRoot as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    private DetailAppInfoItemViewBinding(ConstraintLayout rootView, DetailAppInfoDataInfoBinding dataInfoLayout, DetailSubHeaderBinding header, TextView installed, TextView labelInstalled, TextView labelPrivacyPolicy, TextView labelSize, TextView labelType, TextView labelVersion, TextView privacyPolicy, TextView size, TextView type, TextView version) {
        this.rootView = rootView;
        this.dataInfoLayout = dataInfoLayout;
        this.header = header;
        this.installed = installed;
        this.labelInstalled = labelInstalled;
        this.labelPrivacyPolicy = labelPrivacyPolicy;
        this.labelSize = labelSize;
        this.labelType = labelType;
        this.labelVersion = labelVersion;
        this.privacyPolicy = privacyPolicy;
        this.size = size;
        this.type = type;
        this.version = version;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DetailAppInfoItemViewBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    public static DetailAppInfoItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the inflated root rather than parent;
        // attaching, when asked, happens on the next lines and requires parent to be non-null.
        View root = inflater.inflate(R.layout.detail_app_info_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailAppInfoItemViewBinding bind(View rootView) {
        String missingId;
        // i tracks the id about to be checked; when a lookup returns null, control skips every
        // remaining if and i names the first absent view.
        int i = R.id.data_info_layout;
        View data_info_layout = ViewBindings.findChildViewById(rootView, R.id.data_info_layout);
        if (data_info_layout != null) {
            // The nested bind runs as soon as its root is found, so an exception from it leaves
            // this method before header or any TextView is looked up.
            DetailAppInfoDataInfoBinding dataInfoLayout = DetailAppInfoDataInfoBinding.bind(data_info_layout);
            i = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, R.id.header);
            if (header != null) {
                // header2 holds the binding; header is the plain View it wraps.
                DetailSubHeaderBinding header2 = DetailSubHeaderBinding.bind(header);
                i = R.id.installed;
                TextView installed = (TextView) ViewBindings.findChildViewById(rootView, R.id.installed);
                if (installed != null) {
                    i = R.id.label_installed;
                    TextView labelInstalled = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_installed);
                    if (labelInstalled != null) {
                        i = R.id.label_privacy_policy;
                        TextView labelPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_privacy_policy);
                        if (labelPrivacyPolicy != null) {
                            i = R.id.label_size;
                            TextView labelSize = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_size);
                            if (labelSize != null) {
                                i = R.id.label_type;
                                TextView labelType = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_type);
                                if (labelType != null) {
                                    i = R.id.label_version;
                                    TextView labelVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_version);
                                    if (labelVersion != null) {
                                        i = R.id.privacy_policy;
                                        TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, R.id.privacy_policy);
                                        if (privacyPolicy != null) {
                                            i = R.id.size;
                                            TextView size = (TextView) ViewBindings.findChildViewById(rootView, R.id.size);
                                            if (size != null) {
                                                i = R.id.type;
                                                TextView type = (TextView) ViewBindings.findChildViewById(rootView, R.id.type);
                                                if (type != null) {
                                                    i = R.id.version;
                                                    TextView version = (TextView) ViewBindings.findChildViewById(rootView, R.id.version);
                                                    if (version != null) {
                                                        // Reached only when all twelve ids resolve; the root
                                                        // must be a ConstraintLayout or the cast throws.
                                                        return new DetailAppInfoItemViewBinding((ConstraintLayout) rootView, dataInfoLayout, header2, installed, labelInstalled, labelPrivacyPolicy, labelSize, labelType, labelVersion, privacyPolicy, size, type, version);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view up to label_type present and label_version absent, i equals
        // R.id.label_version here and the message ends in its package:id/label_version name.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
