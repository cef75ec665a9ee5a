/*
 * Wraps the inflated network error layout and exposes its root ConstraintLayout, the error title
 * text and the retry button container as typed fields. Callers either inflate the layout through
 * one of the inflate overloads, which hand off to bind, or pass an already inflated view to bind
 * directly. bind resolves each child by id and builds the holder, whose fields are final and set
 * once.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class CommonNetworkErrorLayoutBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final TextView errorTitle;
   @NonNull
   public final ConstraintLayout retryButton;

   private CommonNetworkErrorLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorTitle, @NonNull ConstraintLayout retryButton) {
      this.rootView = rootView;
      this.errorTitle = errorTitle;
      this.retryButton = retryButton;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CommonNetworkErrorLayoutBinding bind(@NonNull View rootView) {
      // id always holds the view about to be looked up, so when the chain falls through, the error
      // names the first missing child; for example, if the title is found but the retry button is
      // not, the message names retry_button.
      int id = R.id.error_title;
      TextView errorTitle = (TextView)ViewBindings.findChildViewById(rootView, R.id.error_title);
      if (errorTitle != null) {
         id = R.id.retry_button;
         ConstraintLayout retryButton = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.retry_button);
         if (retryButton != null) {
            // The root is cast only after both children are found, so a missing child is reported
            // before a root of the wrong type.
            return new CommonNetworkErrorLayoutBinding((ConstraintLayout)rootView, errorTitle, retryButton);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static CommonNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static CommonNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed only so the inflater can build layout params for it, and adding the
      // view is left to the flag; passing true with a null parent fails at addView.
      View root = inflater.inflate(R.layout.common_network_error_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
