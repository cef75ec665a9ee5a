/*
 * Holds typed references to the play-time item layout: a ConstraintLayout root, a divider image,
 * text and flexbox views for last-played and total play time, their LinearLayout wrappers, and a
 * Lottie medal animation. bind is the single place that resolves these children, and both inflate
 * overloads end in it, so a binding obtained either way has every field set. The root doubles as
 * detailPlayTimeItem, so rootView and that field point at the same view.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.game.gamehome.R;

public final class DetailPlayTimeItemViewBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * The same object as rootView, because bind casts the root itself rather than looking up a
    * child.
    */
   @NonNull
   public final ConstraintLayout detailPlayTimeItem;
   @NonNull
   public final ImageView divider;
   @NonNull
   public final TextView lastPlayed;
   @NonNull
   public final FlexboxLayout lastPlayedTime;
   @NonNull
   public final LinearLayout lastPlayedTimeLayout;
   /**
    * The layout must declare a LottieAnimationView (or a subclass) under medal, or the cast in
    * bind throws.
    */
   @NonNull
   public final LottieAnimationView medal;
   @NonNull
   public final TextView totalPlayTimeHeader;
   @NonNull
   public final LinearLayout totalPlayTimeLayout;
   @NonNull
   public final FlexboxLayout totalPlayedTime;

   private DetailPlayTimeItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout detailPlayTimeItem, @NonNull ImageView divider, @NonNull TextView lastPlayed, @NonNull FlexboxLayout lastPlayedTime, @NonNull LinearLayout lastPlayedTimeLayout, @NonNull LottieAnimationView medal, @NonNull TextView totalPlayTimeHeader, @NonNull LinearLayout totalPlayTimeLayout, @NonNull FlexboxLayout totalPlayedTime) {
      this.rootView = rootView;
      this.detailPlayTimeItem = detailPlayTimeItem;
      this.divider = divider;
      this.lastPlayed = lastPlayed;
      this.lastPlayedTime = lastPlayedTime;
      this.lastPlayedTimeLayout = lastPlayedTimeLayout;
      this.medal = medal;
      this.totalPlayTimeHeader = totalPlayTimeHeader;
      this.totalPlayTimeLayout = totalPlayTimeLayout;
      this.totalPlayedTime = totalPlayedTime;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static DetailPlayTimeItemViewBinding bind(@NonNull View rootView) {
      // Casting first means a root of any other type fails with ClassCastException before any
      // child lookup is attempted.
      ConstraintLayout detailPlayTimeItem = (ConstraintLayout)rootView;
      // Lookups run in a fixed order, each nested under the previous success. id is advanced
      // before each lookup, so it names the pending view when the chain breaks.
      int id = R.id.divider;
      ImageView divider = (ImageView)ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider != null) {
         id = R.id.last_played;
         TextView lastPlayed = (TextView)ViewBindings.findChildViewById(rootView, R.id.last_played);
         if (lastPlayed != null) {
            id = R.id.last_played_time;
            FlexboxLayout lastPlayedTime = (FlexboxLayout)ViewBindings.findChildViewById(rootView, R.id.last_played_time);
            if (lastPlayedTime != null) {
               id = R.id.last_played_time_layout;
               LinearLayout lastPlayedTimeLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.last_played_time_layout);
               if (lastPlayedTimeLayout != null) {
                  id = R.id.medal;
                  LottieAnimationView medal = (LottieAnimationView)ViewBindings.findChildViewById(rootView, R.id.medal);
                  if (medal != null) {
                     id = R.id.total_play_time_header;
                     TextView totalPlayTimeHeader = (TextView)ViewBindings.findChildViewById(rootView, R.id.total_play_time_header);
                     if (totalPlayTimeHeader != null) {
                        id = R.id.total_play_time_layout;
                        LinearLayout totalPlayTimeLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.total_play_time_layout);
                        if (totalPlayTimeLayout != null) {
                           id = R.id.total_played_time;
                           FlexboxLayout totalPlayedTime = (FlexboxLayout)ViewBindings.findChildViewById(rootView, R.id.total_played_time);
                           if (totalPlayedTime != null) {
                              return new DetailPlayTimeItemViewBinding((ConstraintLayout)rootView, detailPlayTimeItem, divider, lastPlayed, lastPlayedTime, lastPlayedTimeLayout, medal, totalPlayTimeHeader, totalPlayTimeLayout, totalPlayedTime);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. For example, if divider and last_played are
      // present but last_played_time is absent, id is R.id.last_played_time and later views are
      // never searched. The message then ends with that resource name in package:type/entry form,
      // ending in id/last_played_time.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static DetailPlayTimeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the root gets no parent-derived layout params and stays
      // detached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static DetailPlayTimeItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is given so the inflater can build layout params for it, but the view is
      // attached here only when asked; with attachToParent true, parent must be non-null or
      // addView throws.
      View root = inflater.inflate(R.layout.detail_play_time_item_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // bind runs after any attach, so when a view is missing, the root may already sit in parent
      // when the exception is thrown.
      return bind(root);
   }
}
