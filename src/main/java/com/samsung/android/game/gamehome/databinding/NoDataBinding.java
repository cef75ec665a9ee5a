/*
 * Binds a layout whose root is itself a TextView: inflate creates it from R.layout.common_no_data
 * and bind wraps that root, exposing the single view through both getRoot() and the text field.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class NoDataBinding implements ViewBinding {
   @NonNull
   private final TextView rootView;

   /**
    * The same object as the root view; no child lookup is made.
    */
   @NonNull
   public final TextView text;

   private NoDataBinding(@NonNull TextView rootView, @NonNull TextView text) {
      this.rootView = rootView;
      this.text = text;
   }

   @Override
   @NonNull
   public TextView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static NoDataBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // attachToRoot stays false; parent only informs layout params, and attachToParent true with
      // a null parent makes addView throw NullPointerException.
      View root = inflater.inflate(R.layout.common_no_data, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static NoDataBinding bind(@NonNull View rootView) {
      // The explicit check gives a NullPointerException labelled rootView before the cast; a root
      // that is not a TextView fails the cast below with ClassCastException.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // The root view itself is the text view
         TextView text = (TextView)rootView;
         return new NoDataBinding((TextView)rootView, text);
      }
   }
}
