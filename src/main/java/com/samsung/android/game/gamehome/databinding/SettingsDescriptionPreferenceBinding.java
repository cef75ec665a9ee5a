/*
 * Wraps a description preference layout whose FrameLayout root holds one TextView. bind finds that
 * text view by the platform id android.R.id.title rather than an app id, and the inflate overloads
 * create the root and delegate to bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class SettingsDescriptionPreferenceBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final TextView title;

   private SettingsDescriptionPreferenceBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
      this.rootView = rootView;
      this.title = title;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static SettingsDescriptionPreferenceBinding bind(@NonNull View rootView) {
      // Because the id comes from the platform's R class, a missing view is reported through
      // getResourceName as android:id/title.
      int id = android.R.id.title;
      TextView title = (TextView)ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         // The FrameLayout cast happens only after the title is found, so a missing title is
         // reported before a wrong root type.
         return new SettingsDescriptionPreferenceBinding((FrameLayout)rootView, title);
      }
   }

   @NonNull
   public static SettingsDescriptionPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static SettingsDescriptionPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params during inflation; when attachToParent is true,
      // parent must be non-null for addView.
      View root = inflater.inflate(R.layout.settings_description_preference, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
