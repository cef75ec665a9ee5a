/*
 * Binds a layout whose root is itself a TextView and exposes that one view twice: through getRoot
 * and as the public textView field. bind does no child lookups, so it fails only in two cases: a
 * null root throws with the message "rootView", and a root of another type fails the cast.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class DetailGamerSpinnerViewBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView textView;

    private DetailGamerSpinnerViewBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static DetailGamerSpinnerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailGamerSpinnerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_gamer_spinner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailGamerSpinnerViewBinding bind(View rootView) {
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            // Both constructor arguments are the same object, so text set through textView appears
            // on the root.
            return new DetailGamerSpinnerViewBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
