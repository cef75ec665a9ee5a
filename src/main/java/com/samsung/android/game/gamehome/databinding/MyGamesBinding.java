/*
 * Binds the home my-games layout: inflate builds the view tree from R.layout.home_my_games_layout
 * and passes its root to bind, which looks up sixteen required descendants by ID and stores them,
 * plus the root itself, in public final fields so callers need no further findViewById calls. The
 * lookups run one after another, each nested inside the success of the one before, and a shared id
 * variable records which lookup is in progress. When any lookup returns null, control falls out of
 * every nested block to a single NullPointerException naming that ID, so a binding is built only
 * when every view is present.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class MyGamesBinding implements ViewBinding {
   /**
    * Returned by getRoot(); bind fills it from the same root cast as libraryBody, so both fields
    * refer to one object.
    */
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppBarLayout appBarLayout;

   @NonNull
   public final CollapsingToolbarLayout collapsingToolbarLayout;

   @NonNull
   public final ConstraintLayout libraryContainer;

   @NonNull
   public final RecyclerView libraryExpandList;

   @NonNull
   public final ConstraintLayout libraryHeaderContainer;

   @NonNull
   public final TextView libraryNoItemText;

   @NonNull
   public final ImageView libraryTitleMenu;

   @NonNull
   public final TextView libraryTitleText;

   @NonNull
   public final LottieAnimationView libraryTitleVolume;

   /**
    * Not looked up by ID: bind casts the root view into this field, so it is the same
    * ConstraintLayout that getRoot() returns.
    */
   @NonNull
   public final ConstraintLayout libraryBody;

   @NonNull
   public final NestedScrollView noItemScrollView;

   @NonNull
   public final ImageView topAreaArrow;

   @NonNull
   public final ConstraintLayout topAreaContainer;

   @NonNull
   public final TextView topAreaText;

   @NonNull
   public final RecyclerView topExpandList;

   @NonNull
   public final TextView topNoItemText;

   /**
    * Typed as plain View, so bind accepts whatever view class sits under top_touch_area.
    */
   @NonNull
   public final View topTouchArea;

   /**
    * Private, so instances come only from bind, which supplies every argument only after checking
    * it for null.
    */
   private MyGamesBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ConstraintLayout libraryContainer, @NonNull RecyclerView libraryExpandList, @NonNull ConstraintLayout libraryHeaderContainer, @NonNull TextView libraryNoItemText, @NonNull ImageView libraryTitleMenu, @NonNull TextView libraryTitleText, @NonNull LottieAnimationView libraryTitleVolume, @NonNull ConstraintLayout libraryBody, @NonNull NestedScrollView noItemScrollView, @NonNull ImageView topAreaArrow, @NonNull ConstraintLayout topAreaContainer, @NonNull TextView topAreaText, @NonNull RecyclerView topExpandList, @NonNull TextView topNoItemText, @NonNull View topTouchArea) {
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.collapsingToolbarLayout = collapsingToolbarLayout;
      this.libraryContainer = libraryContainer;
      this.libraryExpandList = libraryExpandList;
      this.libraryHeaderContainer = libraryHeaderContainer;
      this.libraryNoItemText = libraryNoItemText;
      this.libraryTitleMenu = libraryTitleMenu;
      this.libraryTitleText = libraryTitleText;
      this.libraryTitleVolume = libraryTitleVolume;
      this.libraryBody = libraryBody;
      this.noItemScrollView = noItemScrollView;
      this.topAreaArrow = topAreaArrow;
      this.topAreaContainer = topAreaContainer;
      this.topAreaText = topAreaText;
      this.topExpandList = topExpandList;
      this.topNoItemText = topNoItemText;
      this.topTouchArea = topTouchArea;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with no parent, so the root gets no layout params from a container and is not
    * attached anywhere.
    */
   @NonNull
   public static MyGamesBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MyGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // attachToRoot is always false here; parent still lets the inflater build layout params
      // suited to it, and attaching is done by the addView below. If attachToParent is true with a
      // null parent, addView throws NullPointerException.
      View root = inflater.inflate(R.layout.home_my_games_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static MyGamesBinding bind(@NonNull View rootView) {
      // id is updated before each lookup so that, when the nesting falls through, it holds the
      // first view that was not found; for example, if library_expand_list is absent, the first
      // three lookups succeed, id stays at R.id.library_expand_list, and the message below reports
      // that entry.
      int id = R.id.app_bar_layout;
      // findChildViewById searches the children of rootView and their subtrees, so the root view
      // itself is never matched by these lookups.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout != null) {
         id = R.id.collapsing_toolbar_layout;
         CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar_layout);
         if (collapsingToolbarLayout != null) {
            id = R.id.library_container;
            ConstraintLayout libraryContainer = ViewBindings.findChildViewById(rootView, R.id.library_container);
            if (libraryContainer != null) {
               id = R.id.library_expand_list;
               RecyclerView libraryExpandList = ViewBindings.findChildViewById(rootView, R.id.library_expand_list);
               if (libraryExpandList != null) {
                  id = R.id.library_header_container;
                  ConstraintLayout libraryHeaderContainer = ViewBindings.findChildViewById(rootView, R.id.library_header_container);
                  if (libraryHeaderContainer != null) {
                     id = R.id.library_no_item_text;
                     TextView libraryNoItemText = ViewBindings.findChildViewById(rootView, R.id.library_no_item_text);
                     if (libraryNoItemText != null) {
                        id = R.id.library_title_menu;
                        ImageView libraryTitleMenu = ViewBindings.findChildViewById(rootView, R.id.library_title_menu);
                        if (libraryTitleMenu != null) {
                           id = R.id.library_title_text;
                           TextView libraryTitleText = ViewBindings.findChildViewById(rootView, R.id.library_title_text);
                           if (libraryTitleText != null) {
                              id = R.id.library_title_volume;
                              LottieAnimationView libraryTitleVolume = ViewBindings.findChildViewById(rootView, R.id.library_title_volume);
                              if (libraryTitleVolume != null) {
                                 // The root layout is also exposed as its own field
                                 ConstraintLayout libraryBody = (ConstraintLayout)rootView;
                                 // The cast just above throws ClassCastException if the root is
                                 // not a ConstraintLayout, before any of the top-area lookups run.
                                 id = R.id.no_item_scroll_view;
                                 NestedScrollView noItemScrollView = ViewBindings.findChildViewById(rootView, R.id.no_item_scroll_view);
                                 if (noItemScrollView != null) {
                                    id = R.id.top_area_arrow;
                                    ImageView topAreaArrow = ViewBindings.findChildViewById(rootView, R.id.top_area_arrow);
                                    if (topAreaArrow != null) {
                                       id = R.id.top_area_container;
                                       ConstraintLayout topAreaContainer = ViewBindings.findChildViewById(rootView, R.id.top_area_container);
                                       if (topAreaContainer != null) {
                                          id = R.id.top_area_text;
                                          TextView topAreaText = ViewBindings.findChildViewById(rootView, R.id.top_area_text);
                                          if (topAreaText != null) {
                                             id = R.id.top_expand_list;
                                             RecyclerView topExpandList = ViewBindings.findChildViewById(rootView, R.id.top_expand_list);
                                             if (topExpandList != null) {
                                                id = R.id.top_no_item_text;
                                                TextView topNoItemText = ViewBindings.findChildViewById(rootView, R.id.top_no_item_text);
                                                if (topNoItemText != null) {
                                                   id = R.id.top_touch_area;
                                                   View topTouchArea = ViewBindings.findChildViewById(rootView, R.id.top_touch_area);
                                                   if (topTouchArea != null) {
                                                      // Reached only when all sixteen lookups succeeded;
                                                      // the root is cast again for the rootView field,
                                                      // yielding the same object already stored as
                                                      // libraryBody.
                                                      return new MyGamesBinding(
                                                              (ConstraintLayout)rootView,
                                                              appBarLayout,
                                                              collapsingToolbarLayout,
                                                              libraryContainer,
                                                              libraryExpandList,
                                                              libraryHeaderContainer,
                                                              libraryNoItemText,
                                                              libraryTitleMenu,
                                                              libraryTitleText,
                                                              libraryTitleVolume,
                                                              libraryBody,
                                                              noItemScrollView,
                                                              topAreaArrow,
                                                              topAreaContainer,
                                                              topAreaText,
                                                              topExpandList,
                                                              topNoItemText,
                                                              topTouchArea
                                                      );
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
                  }
               }
            }
         }
      }

      // getResourceName expands the recorded ID into its package:type/entry form, such as ending
      // in id/top_touch_area when only the last lookup failed, and throws
      // Resources.NotFoundException if the ID has no name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
