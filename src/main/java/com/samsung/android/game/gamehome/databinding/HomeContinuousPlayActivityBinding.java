/*
 * Binds the continuous play screen's layout, which exposes only its root ConstraintLayout and no
 * child views. Both inflate overloads go through bind, which checks the root for null and casts
 * it, so no child lookup can fail here.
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

public final class HomeContinuousPlayActivityBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   private HomeContinuousPlayActivityBinding(@NonNull ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static HomeContinuousPlayActivityBinding bind(@NonNull View rootView) {
      // With no children to resolve, this null check is the only validation; a root that is not a
      // ConstraintLayout still fails at the cast.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         return new HomeContinuousPlayActivityBinding((ConstraintLayout)rootView);
      }
   }

   @NonNull
   public static HomeContinuousPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static HomeContinuousPlayActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.home_continuous_play_activity, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
