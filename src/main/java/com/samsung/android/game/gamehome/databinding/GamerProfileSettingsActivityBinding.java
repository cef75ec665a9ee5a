/*
 * Binds the gamer_profile_settings_activity layout, which has no child views with bound IDs, so
 * the binding carries only its ConstraintLayout root. inflate funnels into bind, which rejects a
 * null view and casts any other view.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class GamerProfileSettingsActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private GamerProfileSettingsActivityBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamerProfileSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamerProfileSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gamer_profile_settings_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamerProfileSettingsActivityBinding bind(@NonNull View rootView) {
        // There are no lookups, so there is no missing-ID path; this explicit check gives a null
        // argument a NullPointerException with the message rootView instead of letting the cast
        // pass the null through.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new GamerProfileSettingsActivityBinding((ConstraintLayout) rootView);
    }
}
