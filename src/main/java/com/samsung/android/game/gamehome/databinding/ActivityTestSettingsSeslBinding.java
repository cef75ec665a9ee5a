/*
 * Binds the test settings layout, whose only typed member is its FrameLayout root. With no child
 * views to look up, bind reduces to a null check and a cast.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class ActivityTestSettingsSeslBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityTestSettingsSeslBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityTestSettingsSeslBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTestSettingsSeslBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params. The root
        // is added afterwards in the branch below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_test_settings_sesl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTestSettingsSeslBinding bind(View rootView) {
        if (rootView != null) {
            // If the layout's root is of any class other than FrameLayout or a subclass, this cast
            // throws ClassCastException.
            return new ActivityTestSettingsSeslBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
