/*
 * Wraps the HTML ad activity layout, whose root is a FrameLayout holding one required HTMLAdView,
 * in a binding object. Both inflate overloads create the layout detached, optionally add it to a
 * parent, and pass the new root to bind. bind looks up the ad view and fails at once if it is
 * absent.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.HTMLAdView;

public final class MasActivityHtmlAdBinding implements ViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final HTMLAdView mraidAdView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MasActivityHtmlAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MasActivityHtmlAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout parameters without adding
        // the view. Attaching is done by hand below, so with attachToParent true the parent must
        // be non-null.
        View root = inflater.inflate(R.layout.mas_activity_html_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MasActivityHtmlAdBinding bind(@NonNull View rootView) {
        int id = R.id.mas_mraid_adview;
        HTMLAdView mraidAdView;
        mraidAdView = ViewBindings.findChildViewById(rootView, id);
        if (mraidAdView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // rootView must itself be a FrameLayout, or this cast throws ClassCastException.
            return new MasActivityHtmlAdBinding((FrameLayout) rootView, mraidAdView);
        }
    }

    private MasActivityHtmlAdBinding(FrameLayout rootView, HTMLAdView mraidAdView) {
        this.rootView = rootView;
        this.mraidAdView = mraidAdView;
    }
}
