/*
 * Wraps an inflated settings empty-category preference layout from which no child views are looked
 * up, so the binding holds only its root. Both inflate overloads build the view and hand it to
 * bind, which null-checks the root and wraps it.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class EmptyCategoryPreferenceBinding implements ViewBinding {
   @NonNull
   private final View rootView;

   private EmptyCategoryPreferenceBinding(@NonNull View rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static EmptyCategoryPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static EmptyCategoryPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // The parent is passed only so the inflater can build suitable layout params; attaching is
      // left to the addView below, which throws NullPointerException if attachToParent is true and
      // parent is null.
      View root = inflater.inflate(R.layout.settings_empty_category_preference, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static EmptyCategoryPreferenceBinding bind(@NonNull View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      return new EmptyCategoryPreferenceBinding(rootView);
   }
}
