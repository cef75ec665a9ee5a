/*
 * Binds a screenshot item layout whose ConstraintLayout root holds one required ImageView: inflate
 * builds R.layout.detail_screen_shot_item_view and bind looks up image_view, returning a binding
 * or throwing a NullPointerException that names the missing ID.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class ScreenShotItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView imageView;

   private ScreenShotItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
      this.rootView = rootView;
      this.imageView = imageView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ScreenShotItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ScreenShotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Layout params come from parent, but the view is attached only by the addView below when
      // attachToParent is true, which then needs a non-null parent.
      View root = inflater.inflate(R.layout.detail_screen_shot_item_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ScreenShotItemBinding bind(@NonNull View rootView) {
      // With a single lookup, id can only hold R.id.image_view, so a failure always reports
      // id/image_view; a root that is not a ConstraintLayout fails the cast with
      // ClassCastException.
      int id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView != null) {
         return new ScreenShotItemBinding((ConstraintLayout)rootView, imageView);
      } else {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
   }
}
