/*
 * Binds the settings activity layout by its ConstraintLayout root alone; no child views are
 * resolved. Both inflate overloads end in bind. bind rejects a null root with a
 * NullPointerException carrying "rootView" and casts anything else, so a root of another type
 * throws ClassCastException.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class SettingsActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private SettingsActivityBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SettingsActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout params here; it must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.settings_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsActivityBinding bind(View rootView) {
        if (rootView != null) {
            return new SettingsActivityBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
