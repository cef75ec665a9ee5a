/*
 * Binds the bottom floating-toast layout: a FrameLayout root holding a LinearLayout and a TextView
 * for the toast text. bind resolves layout_toast, then tv_text, and throws naming whichever is
 * missing first. The root is cast to FrameLayout only after both are found.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class FloatingToastBottomBinding implements ViewBinding {
    public final LinearLayout toastLayout;
    public final TextView toastText;
    private final FrameLayout rootView;

    private FloatingToastBottomBinding(FrameLayout rootView, LinearLayout toastLayout, TextView toastText) {
        this.rootView = rootView;
        this.toastLayout = toastLayout;
        this.toastText = toastText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FloatingToastBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. With false, parent only supplies layout
     * params and the root stays detached for the caller to add.
     */
    public static FloatingToastBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_floating_toast_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FloatingToastBottomBinding bind(View rootView) {
        // i holds the ID being searched, so if layout_toast is found but tv_text is not, the
        // message names R.id.tv_text.
        int i = R.id.layout_toast;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_toast);
        if (linearLayout != null) {
            i = R.id.tv_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_text);
            if (textView != null) {
                return new FloatingToastBottomBinding((FrameLayout) rootView, linearLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
