/*
 * Binds the profile_tutorial_item layout to three required text views under a ConstraintLayout
 * root: a cancel control, a description and a setting control. inflate builds the view and
 * delegates to bind. bind looks the IDs up in order and throws at the first one missing.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class ProfileTutorialItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Both cancelButton and settingButton are typed as TextView, not Button, and fail the cast if
     * the layout uses a type outside that hierarchy.
     */
    public final TextView cancelButton;

    public final TextView description;

    public final TextView settingButton;

    private ProfileTutorialItemBinding(ConstraintLayout root, TextView cancelButton, TextView description, TextView settingButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.description = description;
        this.settingButton = settingButton;
    }

    public static ProfileTutorialItemBinding bind(View rootView) {
        // i holds the ID of the current lookup. If cancel_button and description are found but
        // setting_button is not, the exception message ends with the resource name of
        // setting_button.
        int i = R.id.cancel_button;
        TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, R.id.cancel_button);
        if (textView1 != null) {
            i = R.id.description;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.description);
            if (textView2 != null) {
                i = R.id.setting_button;
                TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, R.id.setting_button);
                if (textView3 != null)
                    return new ProfileTutorialItemBinding((ConstraintLayout)rootView, textView1, textView2, textView3);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ProfileTutorialItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static ProfileTutorialItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View view = inflater.inflate(R.layout.profile_tutorial_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
