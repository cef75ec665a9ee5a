/*
 * Binds the view_customdialog_re_agreement_tnc_pn layout, a ConstraintLayout root holding an
 * ImageView and two TextViews. inflate creates and optionally attaches the view, then bind looks
 * the three children up in order and returns a binding only when all exist.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class ViewCustomdialogReAgreementTncPnBinding implements ViewBinding {
    public final ImageView dottedLine;
    public final TextView pnDescription;
    private final ConstraintLayout root;
    public final TextView tncDescription;

    private ViewCustomdialogReAgreementTncPnBinding(ConstraintLayout root2, ImageView dottedLine2, TextView pnDescription2, TextView tncDescription2) {
        this.root = root2;
        this.dottedLine = dottedLine2;
        this.pnDescription = pnDescription2;
        this.tncDescription = tncDescription2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static ViewCustomdialogReAgreementTncPnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewCustomdialogReAgreementTncPnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is only consulted for layout params here; attachment happens through addView when
        // attachToParent is true.
        View root2 = inflater.inflate(R.layout.view_customdialog_re_agreement_tnc_pn, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static ViewCustomdialogReAgreementTncPnBinding bind(View rootView) {
        // i records the ID under lookup, so if dotted_line and pn_description are found but
        // tnc_description is not, i is R.id.tnc_description and the exception below names it.
        int i = R.id.dotted_line;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dotted_line);
        if (imageView != null) {
            i = R.id.pn_description;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.pn_description);
            if (textView != null) {
                i = R.id.tnc_description;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tnc_description);
                if (textView2 != null) {
                    // Argument order must match the constructor: textView is pn_description and
                    // textView2 is tnc_description, both typed TextView, so swapping them would
                    // still compile.
                    return new ViewCustomdialogReAgreementTncPnBinding((ConstraintLayout) rootView, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
