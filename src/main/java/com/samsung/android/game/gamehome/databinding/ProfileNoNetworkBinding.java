/*
 * Binds fragment_profile_no_network, whose retry control is a TextView rather than a Button, along
 * with a message TextView under a ConstraintLayout root. bind uses the shared ids
 * no_network_retry_button and no_network_text, checking the retry view first. The one-argument
 * inflate passes no parent and no attaching to the three-argument overload, which inflates,
 * optionally attaches, then binds.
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

public final class ProfileNoNetworkBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * Typed as TextView, so click handling goes through View listeners. A Button under this id
     * would still bind, since Button extends TextView.
     */
    public final TextView retryButton;
    public final TextView noNetworkText;

    private ProfileNoNetworkBinding(ConstraintLayout rootView_, TextView profile_no_network_retry_button,
                                    TextView profile_no_network_text) {
        this.root = rootView_;
        this.retryButton = profile_no_network_retry_button;
        this.noNetworkText = profile_no_network_text;
    }

    public static ProfileNoNetworkBinding bind(View rootView) {
        // The retry view is looked up first, so if both views are missing the exception names
        // no_network_retry_button.
        int id_ = R.id.no_network_retry_button;
        TextView profile_no_network_retry_button = ViewBindings.findChildViewById(rootView, id_);
        if (profile_no_network_retry_button != null) {
            id_ = R.id.no_network_text;
            TextView profile_no_network_text = ViewBindings.findChildViewById(rootView, id_);
            if (profile_no_network_text != null) {
                return new ProfileNoNetworkBinding((ConstraintLayout) rootView, profile_no_network_retry_button,
                        profile_no_network_text);
            }
        }
        // Reached only after one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id_)));
    }

    public static ProfileNoNetworkBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static ProfileNoNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root instead of parent, which is what bind casts to
        // ConstraintLayout.
        View view = inflater.inflate(R.layout.fragment_profile_no_network, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
