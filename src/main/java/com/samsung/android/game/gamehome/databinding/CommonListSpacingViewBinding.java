/*
 * Wraps a layout whose root is a single TextView and exposes it through getRoot, with no child
 * lookups. Both inflate overloads end in bind, which only checks for null and casts, so the
 * layout's root element must be a TextView or the cast throws ClassCastException.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class CommonListSpacingViewBinding implements ViewBinding {
    private final TextView rootView;

    private CommonListSpacingViewBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public TextView getRoot() {
        return this.rootView;
    }

    public static CommonListSpacingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonListSpacingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root from the parent's
        // layout params. It still returns the root itself rather than the parent; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.common_list_spacing_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonListSpacingViewBinding bind(View rootView) {
        if (rootView != null) {
            return new CommonListSpacingViewBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
