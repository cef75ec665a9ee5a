/*
 * Binds the settings image preference layout: a ConstraintLayout root holding one ImageView found
 * under the platform id android.R.id.icon. Both inflate overloads feed bind, which throws a
 * NullPointerException naming that id if the icon is absent, so icon is never null on a returned
 * binding.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class SettingsImagePreferenceBinding implements ViewBinding {
    public final ImageView icon;
    private final ConstraintLayout rootView;

    private SettingsImagePreferenceBinding(ConstraintLayout constraintLayout, ImageView imageView) {
        this.rootView = constraintLayout;
        this.icon = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SettingsImagePreferenceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached and adds to viewGroup only on request; viewGroup may be null only when
     * attachToParent is false.
     */
    public static SettingsImagePreferenceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.settings_image_preference, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static SettingsImagePreferenceBinding bind(View view) {
        // The lookup uses the platform icon id, not an app id, so the layout must declare its
        // image under android:id/icon.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, android.R.id.icon);
        if (imageView != null) {
            // The root cast succeeds only for a ConstraintLayout; other roots raise
            // ClassCastException.
            return new SettingsImagePreferenceBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(android.R.id.icon)));
    }
}
