/*
 * Gives typed access to the DNS setting screen layout. inflate expands activity_dns_setting and
 * passes the root to bind. bind resolves fifteen child views by id in a fixed order and hands
 * them, with the CoordinatorLayout root, to the private constructor. Callers then reach each
 * widget through the public final fields instead of repeated findViewById calls. Lookup stops at
 * the first absent id and throws a NullPointerException naming it, so a binding is only ever built
 * when every view is present.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;

public final class DnsSettingBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final ExpandableAppBarView appBar;
    @NonNull
    public final TextView description;
    /**
     * Held as a plain View, so bind applies no cast and accepts any view type carrying this id.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout dnsSettingInfoContainer;
    @NonNull
    public final ConstraintLayout dnsSettingLayout;
    @NonNull
    public final FrameLayout dnsStatusContainer;
    @NonNull
    public final TextView dnsStatusName;
    @NonNull
    public final Switch dnsStatusSwitch;
    @NonNull
    public final ConstraintLayout errorLayout;
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final FrameLayout loadingLayout;
    /**
     * Both progress bars, this one and the non-Sesl one, must exist in the layout for bind to
     * succeed.
     */
    @NonNull
    public final ProgressBar progressCircular;
    @NonNull
    public final ProgressBar progressCircularNonSesl;
    @NonNull
    public final FrameLayout textsContainer;
    @NonNull
    public final Button tryAgainButton;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so none of the
     * stored references is null.
     */
    private DnsSettingBinding(@NonNull CoordinatorLayout rootView,
                              @NonNull ExpandableAppBarView appBar, @NonNull TextView description,
                              @NonNull View divider, @NonNull FrameLayout dnsSettingInfoContainer,
                              @NonNull ConstraintLayout dnsSettingLayout,
                              @NonNull FrameLayout dnsStatusContainer, @NonNull TextView dnsStatusName,
                              @NonNull Switch dnsStatusSwitch, @NonNull ConstraintLayout errorLayout,
                              @NonNull TextView errorMessage, @NonNull FrameLayout loadingLayout,
                              @NonNull ProgressBar progressCircular,
                              @NonNull ProgressBar progressCircularNonSesl,
                              @NonNull FrameLayout textsContainer, @NonNull Button tryAgainButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.description = description;
        this.divider = divider;
        this.dnsSettingInfoContainer = dnsSettingInfoContainer;
        this.dnsSettingLayout = dnsSettingLayout;
        this.dnsStatusContainer = dnsStatusContainer;
        this.dnsStatusName = dnsStatusName;
        this.dnsStatusSwitch = dnsStatusSwitch;
        this.errorLayout = errorLayout;
        this.errorMessage = errorMessage;
        this.loadingLayout = loadingLayout;
        this.progressCircular = progressCircular;
        this.progressCircularNonSesl = progressCircularNonSesl;
        this.textsContainer = textsContainer;
        this.tryAgainButton = tryAgainButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DnsSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and nothing attached, so the root's layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DnsSettingBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. That way the
        // inflater returns the layout root itself rather than the parent, and the root is what
        // bind has to search.
        View root = inflater.inflate(R.layout.activity_dns_setting, parent, false);
        // Attaching is done as a separate addView. parent is dereferenced only in this branch, so
        // it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DnsSettingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is reassigned before each lookup, so leaving the block early leaves the failing id in
        // place. For example, if every view through dns_status_name resolves but dns_status_switch
        // does not, id holds R.id.dns_status_switch and the views found so far are discarded.
        missingId:
        {
            id = R.id.app_bar;
            ExpandableAppBarView appBar = (ExpandableAppBarView) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.divider;
            // The divider is the only lookup here without a cast, matching its plain View field.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.dns_setting_info_container;
            FrameLayout dnsSettingInfoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (dnsSettingInfoContainer == null) {
                break missingId;
            }

            id = R.id.dns_setting_layout;
            ConstraintLayout dnsSettingLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (dnsSettingLayout == null) {
                break missingId;
            }

            id = R.id.dns_status_container;
            FrameLayout dnsStatusContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (dnsStatusContainer == null) {
                break missingId;
            }

            id = R.id.dns_status_name;
            TextView dnsStatusName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dnsStatusName == null) {
                break missingId;
            }

            id = R.id.dns_status_switch;
            Switch dnsStatusSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (dnsStatusSwitch == null) {
                break missingId;
            }

            id = R.id.error_layout;
            ConstraintLayout errorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            FrameLayout loadingLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.progress_circular;
            ProgressBar progressCircular = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            id = R.id.progress_circular_non_sesl;
            ProgressBar progressCircularNonSesl = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressCircularNonSesl == null) {
                break missingId;
            }

            id = R.id.texts_container;
            FrameLayout textsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (textsContainer == null) {
                break missingId;
            }

            id = R.id.try_again_button;
            Button tryAgainButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (tryAgainButton == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only on this success path, so a wrong root
            // type fails with ClassCastException after all fifteen lookups have passed.
            return new DnsSettingBinding((CoordinatorLayout) rootView, appBar, description, divider,
                    dnsSettingInfoContainer, dnsSettingLayout, dnsStatusContainer, dnsStatusName,
                    dnsStatusSwitch, errorLayout, errorMessage, loadingLayout, progressCircular,
                    progressCircularNonSesl, textsContainer, tryAgainButton);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
