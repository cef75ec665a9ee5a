/*
 * Inflates or wraps the illustrations screen, a CoordinatorLayout holding an ExpandableAppBarView
 * and a text view. inflate builds the view tree from the layout resource and hands it to bind.
 * bind looks up the two required children and either returns the binding or throws naming the
 * missing ID.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;

public final class TcfIllustrationsLayoutBinding implements ViewBinding {
    private final CoordinatorLayout root;
    public final ExpandableAppBarView appBar;
    public final TextView illustrationsText;

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static TcfIllustrationsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than parent, so
        // bind receives the CoordinatorLayout; attaching is done by hand below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.tcf_illustrations_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TcfIllustrationsLayoutBinding bind(View view) {
        // As in the other bindings, id tracks the current lookup, so when app_bar is absent the
        // exception names app_bar and the text view is never searched.
        int id = R.id.app_bar;
        ExpandableAppBarView appBar = (ExpandableAppBarView) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = R.id.illustrations_text;
            TextView illustrationsText = (TextView) ViewBindings.findChildViewById(view, id);
            if (illustrationsText != null) {
                return new TcfIllustrationsLayoutBinding((CoordinatorLayout) view, appBar, illustrationsText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    private TcfIllustrationsLayoutBinding(CoordinatorLayout root, ExpandableAppBarView appBar, TextView illustrationsText) {
        this.root = root;
        this.appBar = appBar;
        this.illustrationsText = illustrationsText;
    }
}
