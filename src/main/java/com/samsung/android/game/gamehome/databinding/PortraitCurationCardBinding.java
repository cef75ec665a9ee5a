/*
 * Binds the portrait curation card item layout,
 * R.layout.main_contents_curation_card_portrait3_item_view: inflate creates the view and passes
 * its root to bind, which resolves eleven required descendants by ID into public final fields. The
 * lookups are nested so each runs only after the previous one found its view, and a shared id
 * variable tracks which one is current. If any returns null, control drops out of every nested
 * block to one NullPointerException that names the missing ID; otherwise the root is cast to
 * ConstraintLayout and all fields are filled together through the private constructor.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class PortraitCurationCardBinding implements ViewBinding {
   /**
    * Held privately and returned by getRoot(); bind fills it by casting the root it was given.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView adultBadge;

   @NonNull
   public final ConstraintLayout header;

   @NonNull
   public final ImageView nextButton;

   @NonNull
   public final TextView rank;

   @NonNull
   public final ConstraintLayout rankBackground;

   @NonNull
   public final ConstraintLayout rankContainer;

   @NonNull
   public final ImageView thumbnail;

   @NonNull
   public final ConstraintLayout thumbnailContainer;

   @NonNull
   public final TextView title;

   @NonNull
   public final ConstraintLayout topPadding;

   @NonNull
   public final ImageView typeIcon;

   /**
    * Private, so the only way in is bind, which passes views it has already checked for null.
    */
   private PortraitCurationCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adultBadge, @NonNull ConstraintLayout header, @NonNull ImageView nextButton, @NonNull TextView rank, @NonNull ConstraintLayout rankBackground, @NonNull ConstraintLayout rankContainer, @NonNull ImageView thumbnail, @NonNull ConstraintLayout thumbnailContainer, @NonNull TextView title, @NonNull ConstraintLayout topPadding, @NonNull ImageView typeIcon) {
      this.rootView = rootView;
      this.adultBadge = adultBadge;
      this.header = header;
      this.nextButton = nextButton;
      this.rank = rank;
      this.rankBackground = rankBackground;
      this.rankContainer = rankContainer;
      this.thumbnail = thumbnail;
      this.thumbnailContainer = thumbnailContainer;
      this.title = title;
      this.topPadding = topPadding;
      this.typeIcon = typeIcon;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static PortraitCurationCardBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent the root gets no layout params from a container and stays detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PortraitCurationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false; parent is used only for layout params, and attaching happens
      // below. attachToParent true with a null parent makes addView throw NullPointerException.
      View root = inflater.inflate(R.layout.main_contents_curation_card_portrait3_item_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static PortraitCurationCardBinding bind(@NonNull View rootView) {
      // Each id assignment precedes its lookup, so after a failed lookup id holds that view's ID;
      // if thumbnail is missing, for instance, the first six lookups succeed and the message
      // reports id/thumbnail.
      int id = R.id.adult_badge;
      ImageView adultBadge = ViewBindings.findChildViewById(rootView, R.id.adult_badge);
      if (adultBadge != null) {
         id = R.id.header;
         ConstraintLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
         if (header != null) {
            id = R.id.next_button;
            ImageView nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
            if (nextButton != null) {
               id = R.id.rank;
               TextView rank = ViewBindings.findChildViewById(rootView, R.id.rank);
               if (rank != null) {
                  id = R.id.rank_background;
                  ConstraintLayout rankBackground = ViewBindings.findChildViewById(rootView, R.id.rank_background);
                  if (rankBackground != null) {
                     id = R.id.rank_container;
                     ConstraintLayout rankContainer = ViewBindings.findChildViewById(rootView, R.id.rank_container);
                     if (rankContainer != null) {
                        id = R.id.thumbnail;
                        ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
                        if (thumbnail != null) {
                           id = R.id.thumbnail_container;
                           ConstraintLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, R.id.thumbnail_container);
                           if (thumbnailContainer != null) {
                              id = R.id.title;
                              TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                              if (title != null) {
                                 id = R.id.top_padding;
                                 ConstraintLayout topPadding = ViewBindings.findChildViewById(rootView, R.id.top_padding);
                                 if (topPadding != null) {
                                    id = R.id.type_icon;
                                    ImageView typeIcon = ViewBindings.findChildViewById(rootView, R.id.type_icon);
                                    if (typeIcon != null) {
                                       // Reached only when all eleven lookups returned views; a
                                       // root that is not a ConstraintLayout fails this cast with
                                       // ClassCastException.
                                       return new PortraitCurationCardBinding((ConstraintLayout)rootView, adultBadge, header, nextButton, rank, rankBackground, rankContainer, thumbnail, thumbnailContainer, title, topPadding, typeIcon);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName expands the recorded ID into its package:type/entry form for the message,
      // and throws Resources.NotFoundException for an ID with no name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
