/*
 * Binds the preference badge layout, whose root is a single TextView with no children to resolve.
 * bind is therefore just a null check and a cast, and the inflate overloads feed it.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class CommonPreferenceBadgeBinding implements ViewBinding {
    private final TextView rootView;

    private CommonPreferenceBadgeBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static CommonPreferenceBadgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommonPreferenceBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params only. Adding to it is left to the branch
        // below, which throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.common_preference_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonPreferenceBadgeBinding bind(View rootView) {
        if (rootView != null) {
            // Throws ClassCastException if the inflated root is not a TextView or subclass.
            return new CommonPreferenceBadgeBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
