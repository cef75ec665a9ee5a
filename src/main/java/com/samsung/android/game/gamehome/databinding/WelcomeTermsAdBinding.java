/*
 * Binds the welcome terms ad screen: inflate builds R.layout.welcome_terms_ad_fragment, whose root
 * is a FrameLayout, and bind resolves five required descendants by ID. Four are stored as views,
 * while the view under personal_ad_detail is handed to PrivateAdDetailBinding.bind and kept as
 * that nested binding. As in the other bindings here, the lookups are nested and id tracks the
 * current one, so the first missing view is named in a NullPointerException.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class WelcomeTermsAdBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ConstraintLayout adDetailContainer;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final CollapsingToolbarLayout collapsingAppBar;

   @NonNull
   public final Toolbar collapsingToolbar;

   /**
    * A nested binding rather than a view, built from the view found under R.id.personal_ad_detail.
    */
   @NonNull
   public final PrivateAdDetailBinding personalAdDetail;

   private WelcomeTermsAdBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout adDetailContainer, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingAppBar, @NonNull Toolbar collapsingToolbar, @NonNull PrivateAdDetailBinding personalAdDetail) {
      this.rootView = rootView;
      this.adDetailContainer = adDetailContainer;
      this.appBar = appBar;
      this.collapsingAppBar = collapsingAppBar;
      this.collapsingToolbar = collapsingToolbar;
      this.personalAdDetail = personalAdDetail;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static WelcomeTermsAdBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static WelcomeTermsAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // attachToRoot stays false; parent only guides layout params, and a null parent with
      // attachToParent true throws at addView.
      View root = inflater.inflate(R.layout.welcome_terms_ad_fragment, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static WelcomeTermsAdBinding bind(@NonNull View rootView) {
      // If collapsing_app_bar is missing, for example, id is R.id.collapsing_app_bar when the
      // chain falls through, and the message names id/collapsing_app_bar.
      int id = R.id.ad_detail_container;
      ConstraintLayout adDetailContainer = ViewBindings.findChildViewById(rootView, R.id.ad_detail_container);
      if (adDetailContainer != null) {
         id = R.id.app_bar;
         AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
         if (appBar != null) {
            id = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingAppBar = ViewBindings.findChildViewById(rootView, R.id.collapsing_app_bar);
            if (collapsingAppBar != null) {
               id = R.id.collapsing_toolbar;
               Toolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
               if (collapsingToolbar != null) {
                  id = R.id.personal_ad_detail;
                  View personalAdDetail = ViewBindings.findChildViewById(rootView, R.id.personal_ad_detail);
                  if (personalAdDetail != null) {
                     // Built only after the four earlier lookups succeeded; any exception raised
                     // inside this call propagates as is rather than through the missing-ID
                     // message below, and it happens before the root is cast to FrameLayout.
                     PrivateAdDetailBinding personalAdDetailBinding = PrivateAdDetailBinding.bind(personalAdDetail);
                     return new WelcomeTermsAdBinding((FrameLayout)rootView, adDetailContainer, appBar, collapsingAppBar, collapsingToolbar, personalAdDetailBinding);
                  }
               }
            }
         }
      }

      // Reached only when one of this method's own five lookups returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
