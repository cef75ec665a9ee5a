/*
 * Holds the two views of common_error_retry_layout, a retry Button and a message TextView, under a
 * ConstraintLayout root. inflateWithParent inflates without attaching, adds the view to parent if
 * asked, then calls bind. bind checks that both children exist before it builds the holder.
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

public final class CommonErrorRetryLayoutBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final Button retryButton;
    public final TextView noNetworkText;

    private CommonErrorRetryLayoutBinding(ConstraintLayout rootView_, Button no_network_retry_button,
                                          TextView no_network_text) {
        this.root = rootView_;
        this.retryButton = no_network_retry_button;
        this.noNetworkText = no_network_text;
    }

    /**
     * The button is looked up first, so if both views are missing the exception names
     * no_network_retry_button. id_ records which lookup failed.
     */
    public static CommonErrorRetryLayoutBinding bind(View rootView) {
        int id_ = R.id.no_network_retry_button;
        Button no_network_retry_button = ViewBindings.findChildViewById(rootView, id_);
        if (no_network_retry_button != null) {
            id_ = R.id.no_network_text;
            TextView no_network_text = ViewBindings.findChildViewById(rootView, id_);
            if (no_network_text != null) {
                return new CommonErrorRetryLayoutBinding((ConstraintLayout) rootView, no_network_retry_button,
                        no_network_text);
            }
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id_)));
    }

    public static CommonErrorRetryLayoutBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static CommonErrorRetryLayoutBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root instead of parent. addView
        // below does the attaching when attachToParent is true.
        View view = inflater.inflate(R.layout.common_error_retry_layout, parent, false);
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
