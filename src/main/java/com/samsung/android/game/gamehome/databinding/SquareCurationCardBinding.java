/*
 * Binds the square curation card item layout,
 * R.layout.main_contents_curation_card_square3_item_view, with the same eleven fields and lookup
 * order as the portrait card binding. inflate creates the view and passes its root to bind, which
 * resolves each required descendant by ID in a chain of nested checks while a shared id variable
 * records the lookup in progress. A null result drops out of the whole chain to one
 * NullPointerException naming that ID; only when every view is found is the root cast to
 * ConstraintLayout and a binding constructed.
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

public final class SquareCurationCardBinding implements ViewBinding {
   /**
    * Held privately and returned by getRoot(); bind fills it by casting the supplied root.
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
    * Private, so instances come only from bind, which has already checked each view for null.
    */
   private SquareCurationCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adultBadge, @NonNull ConstraintLayout header, @NonNull ImageView nextButton, @NonNull TextView rank, @NonNull ConstraintLayout rankBackground, @NonNull ConstraintLayout rankContainer, @NonNull ImageView thumbnail, @NonNull ConstraintLayout thumbnailContainer, @NonNull TextView title, @NonNull ConstraintLayout topPadding, @NonNull ImageView typeIcon) {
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
   public static SquareCurationCardBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so no container layout params are generated and the root stays
      // detached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SquareCurationCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // attachToRoot is always false; parent only guides layout params, and attaching is done
      // below. A null parent with attachToParent true makes addView throw NullPointerException.
      View root = inflater.inflate(R.layout.main_contents_curation_card_square3_item_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static SquareCurationCardBinding bind(@NonNull View rootView) {
      // id is set before each lookup so that it names the failing view when the chain falls
      // through; for example, with rank_container missing, five lookups succeed and the message
      // reports id/rank_container.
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
                                       // Reached only after all eleven lookups succeeded; the root
                                       // cast throws ClassCastException if the layout root is not
                                       // a ConstraintLayout.
                                       return new SquareCurationCardBinding((ConstraintLayout)rootView, adultBadge, header, nextButton, rank, rankBackground, rankContainer, thumbnail, thumbnailContainer, title, topPadding, typeIcon);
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

      // getResourceName expands the recorded ID to its package:type/entry form, throwing
      // Resources.NotFoundException if the ID has no name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
