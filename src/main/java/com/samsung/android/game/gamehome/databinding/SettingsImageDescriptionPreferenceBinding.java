/*
 * Binds the settings image description preference layout: a ConstraintLayout root with an icon, a
 * title and an optional divider Guideline. The icon and title use the platform ids
 * android.R.id.icon and android.R.id.title, while the divider uses the app's own id. bind requires
 * the first two and leaves divider null when the layout lacks it.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class SettingsImageDescriptionPreferenceBinding implements ViewBinding {
    /**
     * May be null, so callers must check it before use.
     */
    public final Guideline divider;
    public final ImageView icon;
    private final ConstraintLayout rootView;
    public final TextView title;

    private SettingsImageDescriptionPreferenceBinding(ConstraintLayout rootView, Guideline divider, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SettingsImageDescriptionPreferenceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when attachToParent is true.
     */
    public static SettingsImageDescriptionPreferenceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.settings_image_description_preference, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static SettingsImageDescriptionPreferenceBinding bind(View view) {
        // The divider guideline is optional
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.divider);
        // i starts at the icon id and moves to the title id, so a missing title reports that id.
        // The divider lookup never changes i because it cannot throw.
        int i = android.R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, android.R.id.icon);
        if (imageView != null) {
            i = android.R.id.title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, android.R.id.title);
            if (textView != null) {
                return new SettingsImageDescriptionPreferenceBinding((ConstraintLayout) view, guideline, imageView, textView);
            }
        }
        // For a platform id, getResourceName gives a name in the android package, such as
        // android:id/title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
