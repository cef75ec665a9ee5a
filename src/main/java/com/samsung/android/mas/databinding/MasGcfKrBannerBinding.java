/*
 * Binds the mas_gcf_kr_banner layout. It is a LinearLayout root with a title, a description, a
 * setting-path description, accept and continue buttons, and two parallel groups prefixed pa and
 * tp, each made of a RelativeLayout item with a CheckBox, text and a link. Three entry points lead
 * to one place: inflate calls inflateWithParent with no parent, and inflateWithParent inflates the
 * layout and hands the tree to bind. bind can also be used on an existing view; it finds all
 * thirteen children or throws naming the first missing id.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class MasGcfKrBannerBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The thirteen fields here are set once by the private constructor. bind reaches that
     * constructor only after every lookup succeeded, so none of them is null.
     */
    public final Button acceptButton;
    public final Button continueButton;
    public final TextView description;
    public final CheckBox paCheckbox;
    public final RelativeLayout paItem;
    public final TextView paLink;
    public final TextView paText;
    public final TextView settingPathDescription;
    public final TextView title;
    public final CheckBox tpCheckbox;
    public final RelativeLayout tpItem;
    public final TextView tpLink;
    public final TextView tpText;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, no layout parameters are derived from a parent, and because
     * attachToParent is false the view is returned unattached.
     */
    public static MasGcfKrBannerBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static MasGcfKrBannerBinding inflateWithParent(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached. addView below is the only attach step, and it
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mas_gcf_kr_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The thirteen lookups run in a fixed order: accept_button, continue_button, description,
     * pa_checkbox, pa_item, pa_link, pa_text, setting_path_description, title, tp_checkbox,
     * tp_item, tp_link, tp_text. Each runs only after the one before it succeeded. Because id is
     * reassigned just before each lookup, it holds the failing id when the nesting falls through.
     * For example, if all pa views exist but setting_path_description is missing, the exception
     * names it and the title and tp lookups are skipped.
     */
    public static MasGcfKrBannerBinding bind(View rootView) {
        int id;
        id = R.id.accept_button;
        Button acceptButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (acceptButton != null) {
            id = R.id.continue_button;
            Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (continueButton != null) {
                id = R.id.description;
                TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (description != null) {
                    id = R.id.pa_checkbox;
                    // A view of another class under this id throws ClassCastException here rather
                    // than being reported as a missing id; the same holds for every cast in this
                    // chain.
                    CheckBox paCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                    if (paCheckbox != null) {
                        id = R.id.pa_item;
                        RelativeLayout paItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (paItem != null) {
                            id = R.id.pa_link;
                            TextView paLink = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (paLink != null) {
                                id = R.id.pa_text;
                                TextView paText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (paText != null) {
                                    id = R.id.setting_path_description;
                                    TextView settingPathDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (settingPathDescription != null) {
                                        id = R.id.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            id = R.id.tp_checkbox;
                                            CheckBox tpCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                            if (tpCheckbox != null) {
                                                id = R.id.tp_item;
                                                RelativeLayout tpItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (tpItem != null) {
                                                    id = R.id.tp_link;
                                                    TextView tpLink = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tpLink != null) {
                                                        id = R.id.tp_text;
                                                        TextView tpText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tpText != null) {
                                                            // This is the only path to the constructor. The root
                                                            // cast throws ClassCastException if the view passed
                                                            // in is not a LinearLayout.
                                                            return new MasGcfKrBannerBinding(
                                                                    (LinearLayout) rootView,
                                                                    acceptButton, continueButton,
                                                                    description, paCheckbox, paItem,
                                                                    paLink, paText, settingPathDescription,
                                                                    title, tpCheckbox, tpItem, tpLink,
                                                                    tpText);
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
        }
        // This is reached only when some lookup returned null. getResourceName converts the stored
        // int id into its package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The constructor stores the references without checks; all validation happens in bind.
     */
    private MasGcfKrBannerBinding(LinearLayout rootView, Button acceptButton,
            Button continueButton, TextView description, CheckBox paCheckbox,
            RelativeLayout paItem, TextView paLink, TextView paText,
            TextView settingPathDescription, TextView title, CheckBox tpCheckbox,
            RelativeLayout tpItem, TextView tpLink, TextView tpText) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.continueButton = continueButton;
        this.description = description;
        this.paCheckbox = paCheckbox;
        this.paItem = paItem;
        this.paLink = paLink;
        this.paText = paText;
        this.settingPathDescription = settingPathDescription;
        this.title = title;
        this.tpCheckbox = tpCheckbox;
        this.tpItem = tpItem;
        this.tpLink = tpLink;
        this.tpText = tpText;
    }
}
