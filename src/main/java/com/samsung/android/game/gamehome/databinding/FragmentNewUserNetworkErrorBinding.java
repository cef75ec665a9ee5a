/*
 * Binds the fragment_new_user_network_error layout to a required button and a required text view
 * under a ConstraintLayout root. inflate creates the view and hands it to bind, which checks the
 * button first and then the text. It throws at the first lookup that finds nothing, so a returned
 * binding has both fields set.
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

public final class FragmentNewUserNetworkErrorBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Button noNetworkOkButton;

    public final TextView noNetworkText;

    private FragmentNewUserNetworkErrorBinding(ConstraintLayout root, Button noNetworkOkButton, TextView noNetworkText) {
        this.root = root;
        this.noNetworkOkButton = noNetworkOkButton;
        this.noNetworkText = noNetworkText;
    }

    public static FragmentNewUserNetworkErrorBinding bind(View rootView) {
        // i is updated before each lookup so the exception reports the ID that failed. If
        // no_network_ok_button exists but no_network_text does not, the message names
        // no_network_text.
        int i = R.id.no_network_ok_button;
        Button button = (Button)ViewBindings.findChildViewById(rootView, R.id.no_network_ok_button);
        if (button != null) {
            i = R.id.no_network_text;
            TextView textView = (TextView)ViewBindings.findChildViewById(rootView, R.id.no_network_text);
            if (textView != null)
                return new FragmentNewUserNetworkErrorBinding((ConstraintLayout)rootView, button, textView);
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentNewUserNetworkErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static FragmentNewUserNetworkErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View view = inflater.inflate(R.layout.fragment_new_user_network_error, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
