/*
 * Binds the app-update preference layout: a ConstraintLayout root holding an update button, a
 * close button and a description text. bind resolves the update button, then the close button,
 * then the description, and returns a binding only when all three exist. Otherwise it throws a
 * NullPointerException naming the first ID not found.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class SettingsAppUpdatePreferenceBinding implements ViewBinding {
    public final Button closeButton;
    public final Button updateButton;
    public final TextView updateDesc;
    private final ConstraintLayout rootView;

    /**
     * The constructor takes updateButton before closeButton, matching bind's lookup order rather
     * than the field declaration order.
     */
    private SettingsAppUpdatePreferenceBinding(ConstraintLayout rootView, Button updateButton, Button closeButton, TextView updateDesc) {
        this.rootView = rootView;
        this.updateButton = updateButton;
        this.closeButton = closeButton;
        this.updateDesc = updateDesc;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SettingsAppUpdatePreferenceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsAppUpdatePreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_app_update_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsAppUpdatePreferenceBinding bind(View rootView) {
        int i = R.id.btn_update_button_settings;
        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_update_button_settings);
        if (button != null) {
            i = R.id.imagebutton_close_settings;
            // The view under imagebutton_close_settings is cast to Button, so the layout must
            // declare a Button or a subclass there, or this line throws ClassCastException.
            Button button2 = (Button) ViewBindings.findChildViewById(rootView, R.id.imagebutton_close_settings);
            if (button2 != null) {
                // If this lookup returns null, i names the description ID; that is the case where
                // both buttons were found but the text view was not.
                i = R.id.textview_update_desc_settings;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textview_update_desc_settings);
                if (textView != null) {
                    return new SettingsAppUpdatePreferenceBinding((ConstraintLayout) rootView, button, button2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
