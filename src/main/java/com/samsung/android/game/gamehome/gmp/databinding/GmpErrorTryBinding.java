/*
 * Binds the gmp_error_try panel: a ConstraintLayout with an error message text and a retry button.
 * It is bound on its own or nested inside BaseEventsFragmentBinding as errorView, so its two IDs
 * must exist wherever the panel is included.
 */
package com.samsung.android.game.gamehome.gmp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.gmp.GmpIdResources;
import com.samsung.android.game.gamehome.gmp.LayoutRes;

public final class GmpErrorTryBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView errorMessage;
    public final Button retryButton;

    private GmpErrorTryBinding(ConstraintLayout constraintLayout, TextView textView, Button button) {
        this.rootView = constraintLayout;
        this.errorMessage = textView;
        this.retryButton = button;
    }

    /**
     * Checks gmp_error_message first, then gmp_retry_button. Either one missing ends in the
     * NullPointerException below, and a root that is not a ConstraintLayout fails the cast.
     */
    public static GmpErrorTryBinding bind(View view) {
        int id = GmpIdResources.gmp_error_message;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = GmpIdResources.gmp_retry_button;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                return new GmpErrorTryBinding((ConstraintLayout) view, textView, button);
            }
        }
        // Because the parent binding calls this bind, a missing retry button surfaces from the
        // parent's bind with gmp_retry_button in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static GmpErrorTryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates unattached so the panel root is what bind receives, then adds it to viewGroup when
     * requested; that path needs a non-null viewGroup.
     */
    public static GmpErrorTryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.gmp_error_try, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
