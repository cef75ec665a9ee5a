/*
 * Wraps the library_setting_activity layout, which exposes no child views, only its
 * ConstraintLayout root, so bind performs no id lookups.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class LibrarySettingActivityBinding implements ViewBinding {
    private final ConstraintLayout root;

    private LibrarySettingActivityBinding(ConstraintLayout rootView_) {
        this.root = rootView_;
    }

    /**
     * With no children to find, the only checks are the explicit null test and the cast. A
     * non-null root that is not a ConstraintLayout raises ClassCastException.
     */
    public static LibrarySettingActivityBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LibrarySettingActivityBinding((ConstraintLayout) rootView);
    }

    public static LibrarySettingActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LibrarySettingActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout root, which bind then casts.
        View view = inflater.inflate(R.layout.library_setting_activity, parent, false);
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
