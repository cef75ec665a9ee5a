/*
 * Binds the ad info layout, which is inflated directly into a caller-supplied parent and exposes
 * one required ImageView. inflate adds the layout's children to parent and binds parent as the
 * root, so no separate root view is created.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class MasAdInfoLayoutBinding implements ViewBinding {
    private final View rootView;

    @NonNull
    public final ImageView adInfoView;

    @NonNull
    public static MasAdInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail with the message parent before any inflation
        // happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(R.layout.mas_ad_info_layout, parent);
            return bind(parent);
        }
    }

    @NonNull
    public static MasAdInfoLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.ad_info_view;
        View view;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            // The child is cast to ImageView here, so a different view type under ad_info_view
            // throws ClassCastException rather than the missing-view error.
            return new MasAdInfoLayoutBinding(rootView, (ImageView) view);
        } else {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    private MasAdInfoLayoutBinding(View rootView, ImageView adInfoView) {
        this.rootView = rootView;
        this.adInfoView = adInfoView;
    }
}
