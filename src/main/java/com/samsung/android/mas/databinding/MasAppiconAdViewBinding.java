/*
 * Binds the app icon ad layout into an existing parent and exposes its single required ImageView.
 * inflate merges the layout into parent and then binds parent itself, so getRoot returns the
 * caller's own container.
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

public final class MasAppiconAdViewBinding implements ViewBinding {
    /**
     * Either the inflate parent or the view given to bind; this class never creates it.
     */
    private final View rootView;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public static MasAppiconAdViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // With a non-null root and no attach flag, LayoutInflater attaches the inflated views
            // to parent, which is where bind then searches.
            inflater.inflate(R.layout.mas_appicon_ad_view, parent);
            return bind(parent);
        }
    }

    @NonNull
    public static MasAppiconAdViewBinding bind(@NonNull View rootView) {
        int id = R.id.icon_image_view;
        View view;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            return new MasAppiconAdViewBinding(rootView, (ImageView) view);
        } else {
            // Reached only when no icon_image_view is found; the id's resource name goes into the
            // exception message.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }


    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    private MasAppiconAdViewBinding(View rootView, ImageView iconImageView) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
    }
}
