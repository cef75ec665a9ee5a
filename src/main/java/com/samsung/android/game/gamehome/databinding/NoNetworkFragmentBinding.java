/*
 * Binds fragment_no_network, a ConstraintLayout with a retry Button and a message TextView. It
 * uses the same ids, no_network_retry_button and no_network_text, as the common error retry layout
 * but a different layout file. bind resolves the button first, then the text, then builds the
 * holder. inflateWithParent inflates detached and attaches on request before binding.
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

public final class NoNetworkFragmentBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final Button retryButton;
    public final TextView noNetworkText;

    private NoNetworkFragmentBinding(ConstraintLayout rootView_, Button no_network_retry_button, TextView no_network_text) {
        this.root = rootView_;
        this.retryButton = no_network_retry_button;
        this.noNetworkText = no_network_text;
    }

    /**
     * Lookups are scoped to rootView, so views with the same ids in other layouts are never
     * matched. id_ records the id of the lookup that failed.
     */
    public static NoNetworkFragmentBinding bind(View rootView) {
        int id_ = R.id.no_network_retry_button;
        Button no_network_retry_button = ViewBindings.findChildViewById(rootView, id_);
        if (no_network_retry_button != null) {
            id_ = R.id.no_network_text;
            TextView no_network_text = ViewBindings.findChildViewById(rootView, id_);
            if (no_network_text != null) {
                return new NoNetworkFragmentBinding((ConstraintLayout) rootView, no_network_retry_button, no_network_text);
            }
        }
        // Reached only when the button or the text lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id_)));
    }

    public static NoNetworkFragmentBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static NoNetworkFragmentBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the fragment root; addView attaches it only when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_no_network, parent, false);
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
